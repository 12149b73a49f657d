package com.rallalio.baselib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int dialog_enter = 2130772003;
        public static final int dialog_exit = 2130772004;
        public static final int layout_fall_down = 2130772007;
        public static final int layout_fall_down_item = 2130772008;
        public static final int layout_from_bottom = 2130772009;
        public static final int layout_from_bottom_item = 2130772010;
        public static final int layout_from_right = 2130772011;
        public static final int layout_from_right_item = 2130772012;
        public static final int shake_anim = 2130772020;
        public static final int shake_interpolator = 2130772021;
        public static final int window_bottom_in = 2130772043;
        public static final int window_bottom_out = 2130772044;
        public static final int window_ios_in = 2130772045;
        public static final int window_ios_out = 2130772046;
        public static final int window_left_in = 2130772047;
        public static final int window_left_out = 2130772048;
        public static final int window_right_in = 2130772049;
        public static final int window_right_out = 2130772050;
        public static final int window_scale_in = 2130772051;
        public static final int window_scale_out = 2130772052;
        public static final int window_top_in = 2130772053;
        public static final int window_top_out = 2130772054;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131099684;
        public static final int black10 = 2131099686;
        public static final int black15 = 2131099687;
        public static final int black20 = 2131099689;
        public static final int black25 = 2131099690;
        public static final int black30 = 2131099692;
        public static final int black35 = 2131099693;
        public static final int black40 = 2131099695;
        public static final int black45 = 2131099696;
        public static final int black5 = 2131099697;
        public static final int black50 = 2131099698;
        public static final int black55 = 2131099699;
        public static final int black60 = 2131099701;
        public static final int black65 = 2131099702;
        public static final int black70 = 2131099704;
        public static final int black75 = 2131099705;
        public static final int black80 = 2131099707;
        public static final int black85 = 2131099708;
        public static final int black90 = 2131099710;
        public static final int black95 = 2131099711;
        public static final int blue = 2131099712;
        public static final int color_333333 = 2131099744;
        public static final int color_666666 = 2131099747;
        public static final int color_999999 = 2131099750;
        public static final int color_F6F6F6 = 2131099754;
        public static final int gold = 2131099814;
        public static final int gray = 2131099815;
        public static final int green = 2131099816;
        public static final int orange = 2131100376;
        public static final int panda = 2131100377;
        public static final int pink = 2131100378;
        public static final int purple = 2131100388;
        public static final int red = 2131100393;
        public static final int transparent = 2131100444;
        public static final int white = 2131100542;
        public static final int white10 = 2131100543;
        public static final int white15 = 2131100544;
        public static final int white20 = 2131100545;
        public static final int white25 = 2131100546;
        public static final int white30 = 2131100547;
        public static final int white35 = 2131100548;
        public static final int white40 = 2131100549;
        public static final int white45 = 2131100550;
        public static final int white5 = 2131100551;
        public static final int white50 = 2131100552;
        public static final int white55 = 2131100553;
        public static final int white60 = 2131100554;
        public static final int white65 = 2131100555;
        public static final int white70 = 2131100556;
        public static final int white75 = 2131100557;
        public static final int white80 = 2131100558;
        public static final int white85 = 2131100559;
        public static final int white90 = 2131100560;
        public static final int white95 = 2131100561;
        public static final int yellow = 2131100563;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp_0_1 = 2131165333;
        public static final int dp_0_5 = 2131165334;
        public static final int dp_1 = 2131165335;
        public static final int dp_10 = 2131165336;
        public static final int dp_100 = 2131165337;
        public static final int dp_101 = 2131165338;
        public static final int dp_102 = 2131165339;
        public static final int dp_103 = 2131165340;
        public static final int dp_104 = 2131165341;
        public static final int dp_105 = 2131165342;
        public static final int dp_106 = 2131165343;
        public static final int dp_107 = 2131165344;
        public static final int dp_108 = 2131165345;
        public static final int dp_109 = 2131165346;
        public static final int dp_11 = 2131165347;
        public static final int dp_110 = 2131165348;
        public static final int dp_111 = 2131165349;
        public static final int dp_112 = 2131165350;
        public static final int dp_113 = 2131165351;
        public static final int dp_114 = 2131165352;
        public static final int dp_115 = 2131165353;
        public static final int dp_116 = 2131165354;
        public static final int dp_117 = 2131165355;
        public static final int dp_118 = 2131165356;
        public static final int dp_119 = 2131165357;
        public static final int dp_12 = 2131165358;
        public static final int dp_120 = 2131165359;
        public static final int dp_122 = 2131165360;
        public static final int dp_12_5 = 2131165361;
        public static final int dp_13 = 2131165362;
        public static final int dp_130 = 2131165363;
        public static final int dp_134 = 2131165364;
        public static final int dp_14 = 2131165365;
        public static final int dp_140 = 2131165366;
        public static final int dp_142 = 2131165367;
        public static final int dp_15 = 2131165368;
        public static final int dp_150 = 2131165369;
        public static final int dp_154 = 2131165370;
        public static final int dp_16 = 2131165371;
        public static final int dp_160 = 2131165372;
        public static final int dp_161 = 2131165373;
        public static final int dp_17 = 2131165374;
        public static final int dp_178 = 2131165375;
        public static final int dp_18 = 2131165376;
        public static final int dp_180 = 2131165377;
        public static final int dp_186 = 2131165378;
        public static final int dp_19 = 2131165379;
        public static final int dp_190 = 2131165380;
        public static final int dp_1_5 = 2131165381;
        public static final int dp_2 = 2131165382;
        public static final int dp_20 = 2131165383;
        public static final int dp_200 = 2131165384;
        public static final int dp_21 = 2131165385;
        public static final int dp_210 = 2131165386;
        public static final int dp_218 = 2131165387;
        public static final int dp_22 = 2131165388;
        public static final int dp_220 = 2131165389;
        public static final int dp_23 = 2131165390;
        public static final int dp_230 = 2131165391;
        public static final int dp_24 = 2131165392;
        public static final int dp_25 = 2131165393;
        public static final int dp_26 = 2131165394;
        public static final int dp_260 = 2131165395;
        public static final int dp_27 = 2131165396;
        public static final int dp_28 = 2131165397;
        public static final int dp_29 = 2131165398;
        public static final int dp_2_5 = 2131165399;
        public static final int dp_3 = 2131165400;
        public static final int dp_30 = 2131165401;
        public static final int dp_300 = 2131165402;
        public static final int dp_31 = 2131165403;
        public static final int dp_310 = 2131165404;
        public static final int dp_32 = 2131165405;
        public static final int dp_320 = 2131165406;
        public static final int dp_33 = 2131165407;
        public static final int dp_330 = 2131165408;
        public static final int dp_34 = 2131165409;
        public static final int dp_340 = 2131165410;
        public static final int dp_35 = 2131165411;
        public static final int dp_350 = 2131165412;
        public static final int dp_36 = 2131165413;
        public static final int dp_360 = 2131165414;
        public static final int dp_37 = 2131165415;
        public static final int dp_38 = 2131165416;
        public static final int dp_380 = 2131165417;
        public static final int dp_39 = 2131165418;
        public static final int dp_3_5 = 2131165419;
        public static final int dp_4 = 2131165420;
        public static final int dp_40 = 2131165421;
        public static final int dp_41 = 2131165422;
        public static final int dp_42 = 2131165423;
        public static final int dp_43 = 2131165424;
        public static final int dp_44 = 2131165425;
        public static final int dp_45 = 2131165426;
        public static final int dp_46 = 2131165427;
        public static final int dp_47 = 2131165428;
        public static final int dp_48 = 2131165429;
        public static final int dp_49 = 2131165430;
        public static final int dp_4_5 = 2131165431;
        public static final int dp_5 = 2131165432;
        public static final int dp_50 = 2131165433;
        public static final int dp_51 = 2131165434;
        public static final int dp_52 = 2131165435;
        public static final int dp_53 = 2131165436;
        public static final int dp_54 = 2131165437;
        public static final int dp_55 = 2131165438;
        public static final int dp_56 = 2131165439;
        public static final int dp_57 = 2131165440;
        public static final int dp_58 = 2131165441;
        public static final int dp_59 = 2131165442;
        public static final int dp_5_5 = 2131165443;
        public static final int dp_6 = 2131165444;
        public static final int dp_60 = 2131165445;
        public static final int dp_61 = 2131165446;
        public static final int dp_62 = 2131165447;
        public static final int dp_63 = 2131165448;
        public static final int dp_64 = 2131165449;
        public static final int dp_65 = 2131165450;
        public static final int dp_66 = 2131165451;
        public static final int dp_67 = 2131165452;
        public static final int dp_68 = 2131165453;
        public static final int dp_69 = 2131165454;
        public static final int dp_7 = 2131165455;
        public static final int dp_70 = 2131165456;
        public static final int dp_71 = 2131165457;
        public static final int dp_72 = 2131165458;
        public static final int dp_73 = 2131165459;
        public static final int dp_74 = 2131165460;
        public static final int dp_75 = 2131165461;
        public static final int dp_76 = 2131165462;
        public static final int dp_77 = 2131165463;
        public static final int dp_78 = 2131165464;
        public static final int dp_79 = 2131165465;
        public static final int dp_8 = 2131165466;
        public static final int dp_80 = 2131165467;
        public static final int dp_81 = 2131165468;
        public static final int dp_82 = 2131165469;
        public static final int dp_83 = 2131165470;
        public static final int dp_84 = 2131165471;
        public static final int dp_85 = 2131165472;
        public static final int dp_86 = 2131165473;
        public static final int dp_87 = 2131165474;
        public static final int dp_88 = 2131165475;
        public static final int dp_89 = 2131165476;
        public static final int dp_9 = 2131165477;
        public static final int dp_90 = 2131165478;
        public static final int dp_91 = 2131165479;
        public static final int dp_92 = 2131165480;
        public static final int dp_93 = 2131165481;
        public static final int dp_94 = 2131165482;
        public static final int dp_95 = 2131165483;
        public static final int dp_96 = 2131165484;
        public static final int dp_97 = 2131165485;
        public static final int dp_98 = 2131165486;
        public static final int dp_99 = 2131165487;
        public static final int dp_m_1 = 2131165488;
        public static final int sp_10 = 2131166146;
        public static final int sp_11 = 2131166147;
        public static final int sp_12 = 2131166148;
        public static final int sp_13 = 2131166149;
        public static final int sp_14 = 2131166150;
        public static final int sp_15 = 2131166151;
        public static final int sp_16 = 2131166152;
        public static final int sp_17 = 2131166153;
        public static final int sp_18 = 2131166154;
        public static final int sp_19 = 2131166155;
        public static final int sp_20 = 2131166156;
        public static final int sp_21 = 2131166157;
        public static final int sp_22 = 2131166158;
        public static final int sp_23 = 2131166159;
        public static final int sp_24 = 2131166160;
        public static final int sp_25 = 2131166161;
        public static final int sp_26 = 2131166162;
        public static final int sp_27 = 2131166163;
        public static final int sp_28 = 2131166164;
        public static final int sp_29 = 2131166165;
        public static final int sp_30 = 2131166166;
        public static final int sp_31 = 2131166167;
        public static final int sp_32 = 2131166168;
        public static final int sp_33 = 2131166169;
        public static final int sp_34 = 2131166170;
        public static final int sp_35 = 2131166171;
        public static final int sp_5 = 2131166172;
        public static final int sp_6 = 2131166173;
        public static final int sp_7 = 2131166174;
        public static final int sp_8 = 2131166175;
        public static final int sp_9 = 2131166176;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2131230908;
        public static final int null_data = 2131231419;

        private drawable() {
        }
    }

    public static final class id {
        public static final int load_more_load_end_view = 2131297733;
        public static final int load_more_load_fail_view = 2131297734;
        public static final int load_more_loading_view = 2131297735;
        public static final int loading_progress = 2131297738;
        public static final int loading_text = 2131297739;
        public static final int tv_prompt = 2131298651;

        private id() {
        }
    }

    public static final class integer {
        public static final int window_anim_duration = 2131361844;

        private integer() {
        }
    }

    public static final class layout {
        public static final int empty_layout = 2131492932;
        public static final int view_load_more_common = 2131493540;

        private layout() {
        }
    }

    public static final class style {
        public static final int BaseDialogTheme = 2131886357;
        public static final int BottomAnimStyle = 2131886358;
        public static final int IOSAnimStyle = 2131886363;
        public static final int LeftAnimStyle = 2131886365;
        public static final int RightAnimStyle = 2131886404;
        public static final int ScaleAnimStyle = 2131886422;
        public static final int TopAnimStyle = 2131886782;
        public static final int sheet_dialog_animation = 2131887153;
        public static final int sheet_dialog_style = 2131887154;

        private style() {
        }
    }
}
