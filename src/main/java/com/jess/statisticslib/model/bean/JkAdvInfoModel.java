/*
 * Holds a reply with a numeric code and an untyped data field, readable only through its getters.
 */
package com.jess.statisticslib.model.bean;

/**
 * 应用(广告)信息接口的返回，缓存在 base_Info 文件中
 */
public class JkAdvInfoModel {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
