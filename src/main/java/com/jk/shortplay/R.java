package com.jk.shortplay;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int grivate = 2130969049;

    public static final int horizontal_Space = 2130969073;

    public static final int isFull = 2130969095;

    public static final int vertical_Space = 2130970103;
  }

  public static final class color {
    private color() {}

    public static final int color_3E8CFF = 2131099745;

    public static final int color_888888 = 2131099748;

    public static final int color_CCCCCC = 2131099751;

    public static final int color_EEEEEE = 2131099752;

    public static final int color_F13434 = 2131099753;

    public static final int color_FF5655 = 2131099755;

    public static final int color_FF5858 = 2131099756;

    public static final int color_FF8F66 = 2131099757;

    public static final int color_FF9A85 = 2131099758;

    public static final int color_FFF8F8 = 2131099759;

    public static final int purple_200 = 2131100389;

    public static final int purple_500 = 2131100390;

    public static final int purple_700 = 2131100391;

    public static final int teal_200 = 2131100435;

    public static final int teal_700 = 2131100436;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_eeeeee_radius25 = 2131230829;

    public static final int bg_f13434_kuang_radius25 = 2131230830;

    public static final int bg_f13434_radius15 = 2131230831;

    public static final int bg_grey_radius15 = 2131230832;

    public static final int bg_grey_radius25 = 2131230833;

    public static final int bg_select_drama_dialog = 2131230834;

    public static final int bg_white_radius15 = 2131230835;

    public static final int fufeicommon_mine_vipbtn_bg = 2131230886;

    public static final int ic_launcher_background = 2131230909;

    public static final int ic_launcher_foreground = 2131230910;

    public static final int pay_checkbox = 2131231421;

    public static final int shape_bg_chased = 2131231435;

    public static final int shape_bottom_fade = 2131231436;

    public static final int shape_bt_bg = 2131231437;

    public static final int shape_grey_radius15 = 2131231438;

    public static final int shape_lock_layer = 2131231439;

    public static final int shape_search_chased = 2131231440;

    public static final int shape_unlock_layer = 2131231441;

    public static final int shape_welcome_paybt = 2131231442;

    public static final int shape_white_redius15 = 2131231443;

    public static final int shape_white_top_radius15 = 2131231444;

    public static final int tab_indicator = 2131231445;
  }

  public static final class id {
    private id() {}

    public static final int VpHome = 2131296284;

    public static final int bottomLayout = 2131296397;

    public static final int bottomNavigation = 2131296398;

    public static final int btBack = 2131296404;

    public static final int btChasDrama = 2131296405;

    public static final int btClose = 2131296406;

    public static final int btWacth = 2131296407;

    public static final int bt_vip_back = 2131296408;

    public static final int btnBack = 2131296412;

    public static final int btnPlay = 2131296414;

    public static final int btnZj = 2131296416;

    public static final int center = 2131296425;

    public static final int dramaLayout = 2131296508;

    public static final int ed_search = 2131296513;

    public static final int emptyLayout = 2131296516;

    public static final int fl_container = 2131296542;

    public static final int fufeicommon_vip_des = 2131296551;

    public static final int fufeicommon_vip_title = 2131296553;

    public static final int his_text = 2131296579;

    public static final int historyLayout = 2131296580;

    public static final int home = 2131296581;

    public static final int itemLayout = 2131296606;

    public static final int ivCover = 2131296609;

    public static final int ivLike = 2131296610;

    public static final int ivLock = 2131296611;

    public static final int ivSpCover = 2131296612;

    public static final int ivVideoCover = 2131296613;

    public static final int layout = 2131297709;

    public static final int left = 2131297714;

    public static final int listMore = 2131297725;

    public static final int mine = 2131297773;

    public static final int noMore = 2131297825;

    public static final int payLayout = 2131297857;

    public static final int payView = 2131297860;

    public static final int pay_web_view = 2131297862;

    public static final int pgRefreshLayout = 2131297866;

    public static final int recentlyWatchLayout = 2131297896;

    public static final int right = 2131297903;

    public static final int rootLayout = 2131297913;

    public static final int rvDramaList = 2131297917;

    public static final int rvLikeHistory = 2131297918;

    public static final int rvMyChasDrama = 2131297919;

    public static final int rvRecentlyWatch = 2131297920;

    public static final int rvSpList = 2131297921;

    public static final int rvWatchRecords = 2131297922;

    public static final int scrollView = 2131297935;

    public static final int searchBt = 2131297937;

    public static final int searchListView = 2131297938;

    public static final int shortVideo = 2131297957;

    public static final int spRootLayout = 2131297971;

    public static final int tb_vip = 2131298020;

    public static final int titleBar = 2131298055;

    public static final int tlShortPlay = 2131298062;

    public static final int topBanner = 2131298067;

    public static final int ttdp_drama_detail_close = 2131298210;

    public static final int ttdp_drama_detail_more = 2131298211;

    public static final int ttdp_drama_detail_title = 2131298212;

    public static final int ttdp_drama_detail_title_layout = 2131298213;

    public static final int ttdp_drama_error_view = 2131298216;

    public static final int ttdp_drama_pager = 2131298226;

    public static final int ttdp_drama_refresh = 2131298228;

    public static final int ttdp_loading_layout = 2131298461;

    public static final int ttdp_script_tips = 2131298541;

    public static final int tvDramaName = 2131298613;

    public static final int tvIndex = 2131298614;

    public static final int tvIntroduce = 2131298615;

    public static final int tvLastTime = 2131298616;

    public static final int tvMore = 2131298617;

    public static final int tvMyChas = 2131298618;

    public static final int tvName = 2131298619;

    public static final int tvNowPlaying = 2131298620;

    public static final int tvNum = 2131298621;

    public static final int tvSpCount = 2131298622;

    public static final int tvSpName = 2131298623;

    public static final int tvTitle = 2131298624;

    public static final int tvVideoName = 2131298625;

    public static final int tvVideoNumber = 2131298626;

    public static final int user_name = 2131298676;

    public static final int user_portrait = 2131298677;

    public static final int viewLayer = 2131298684;

    public static final int vip1 = 2131298694;

    public static final int vip2 = 2131298695;

    public static final int vip3 = 2131298696;

    public static final int vip4 = 2131298697;

    public static final int vip_content = 2131298702;

    public static final int vip_head_layout = 2131298703;

    public static final int vpShortPlay = 2131298706;

    public static final int warpLayout = 2131298707;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_loading = 2131492894;

    public static final int activity_main = 2131492895;

    public static final int activity_search = 2131492898;

    public static final int activity_shortplay_detail = 2131492899;

    public static final int activity_vip_payment = 2131492903;

    public static final int activity_vip_welcome = 2131492904;

    public static final int activity_watch_records = 2131492905;

    public static final int dialog_select_drama = 2131492930;

    public static final int fragment_home = 2131492933;

    public static final int fragment_item_sp = 2131492934;

    public static final int fragmnet_short_video = 2131492935;

    public static final int item_chas_drama = 2131492975;

    public static final int item_chas_drama_placeholder = 2131492976;

    public static final int item_drama_select_list = 2131492977;

    public static final int item_like_history = 2131492979;

    public static final int item_no_more = 2131492980;

    public static final int item_recently_watch = 2131492984;

    public static final int item_recently_watch_activity = 2131492985;

    public static final int item_recently_watch_home = 2131492986;

    public static final int item_search = 2131492987;

    public static final int item_search_text = 2131492988;

    public static final int item_shortplay = 2131492989;

    public static final int ttdp_frag_drama_detail = 2131493414;

    public static final int view_mine_notvip = 2131493541;

    public static final int view_search_history_item = 2131493543;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu = 2131558400;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int bg_loading = 2131623936;

    public static final int fufeicommon_me_top_bg = 2131623999;

    public static final int fufeicommon_mine_vipbg2 = 2131624010;

    public static final int ic_add = 2131624017;

    public static final int ic_add_red = 2131624018;

    public static final int ic_back = 2131624020;

    public static final int ic_banner_bg = 2131624021;

    public static final int ic_close = 2131624022;

    public static final int ic_close_welcome = 2131624023;

    public static final int ic_detail_back = 2131624024;

    public static final int ic_detail_more = 2131624025;

    public static final int ic_empty = 2131624026;

    public static final int ic_grey_search = 2131624027;

    public static final int ic_hg = 2131624028;

    public static final int ic_hisotry = 2131624029;

    public static final int ic_launcher = 2131624030;

    public static final int ic_launcher_round = 2131624031;

    public static final int ic_like = 2131624032;

    public static final int ic_loading = 2131624033;

    public static final int ic_loading_name = 2131624034;

    public static final int ic_lock = 2131624035;

    public static final int ic_more = 2131624036;

    public static final int ic_my_chas_drama = 2131624037;

    public static final int ic_nav_1 = 2131624038;

    public static final int ic_nav_2 = 2131624039;

    public static final int ic_nav_3 = 2131624040;

    public static final int ic_pay_check_click = 2131624041;

    public static final int ic_pay_check_normal = 2131624042;

    public static final int ic_place_holder = 2131624046;

    public static final int ic_play = 2131624047;

    public static final int ic_recently_watch = 2131624048;

    public static final int ic_recently_watch2 = 2131624049;

    public static final int ic_search = 2131624050;

    public static final int ic_test = 2131624052;

    public static final int ic_unlike = 2131624053;

    public static final int ic_video = 2131624054;

    public static final int ic_vip = 2131624055;

    public static final int ic_vip_payment_back = 2131624056;

    public static final int ic_vip_privilege1 = 2131624057;

    public static final int ic_vip_privilege10 = 2131624058;

    public static final int ic_vip_privilege2 = 2131624059;

    public static final int ic_vip_privilege3 = 2131624060;

    public static final int ic_vip_privilege4 = 2131624061;

    public static final int ic_vip_privilege5 = 2131624062;

    public static final int ic_vip_privilege6 = 2131624063;

    public static final int ic_vip_privilege7 = 2131624064;

    public static final int ic_vip_privilege8 = 2131624065;

    public static final int ic_vip_privilege9 = 2131624066;

    public static final int icon_app = 2131624067;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131820577;

    public static final int home = 2131820623;

    public static final int mine = 2131820794;

    public static final int no_searches = 2131820835;

    public static final int recent_searches = 2131820850;

    public static final int recently_viewed = 2131820851;

    public static final int search = 2131820854;

    public static final int short_video = 2131820859;

    public static final int view_all = 2131821182;

    public static final int watch_record = 2131821183;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 2131886089;

    public static final int StyleBottomSheetDialogBg = 2131886457;

    public static final int StyleBottomSheetStyleWrapper = 2131886458;

    public static final int TabLayoutTextStyle = 2131886459;

    public static final int Theme_A_ShortVideo = 2131886578;

    public static final int WarpLinearLayoutDefault = 2131886785;

    public static final int wechat = 2131887194;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] WarpLinearLayout = new int[] {
      2130969049, 2130969073, 2130969095, 2130970103
    };

    public static final int WarpLinearLayout_grivate = 0;

    public static final int WarpLinearLayout_horizontal_Space = 1;

    public static final int WarpLinearLayout_isFull = 2;

    public static final int WarpLinearLayout_vertical_Space = 3;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132017152;

    public static final int data_extraction_rules = 2132017153;

    public static final int file_paths = 2132017154;
  }
}
