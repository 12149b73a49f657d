package com.jess.statisticslib.model;

/**
 * 统计库的存储 key
 */
public class JkConstant {
    /*最近一次启动上报的时间*/
    public static final String JK_POST_GS_ID = "jk_post_gs_id";
    /*是否已获取应用(广告)信息*/
    public static final String JK_GET_APPINFO = "jk_get_appinfo";
}
