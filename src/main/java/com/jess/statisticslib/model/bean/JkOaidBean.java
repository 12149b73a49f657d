/*
 * Holds the certificate reply with fields matched to the JSON by name. data stays null when the
 * reply has none, so check getData before reading md5 or url.
 */
package com.jess.statisticslib.model.bean;

/**
 * 证书接口的返回：{"code":200,"data":{"md5":"...","url":"..."}}
 */
public class JkOaidBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /*证书文件的MD5*/
        private String md5;
        /*证书下载地址*/
        private String url;

        public String getMd5() {
            return md5;
        }

        public String getUrl() {
            return url;
        }
    }
}
