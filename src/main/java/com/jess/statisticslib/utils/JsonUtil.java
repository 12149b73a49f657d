/*
 * Parses JSON into a given class through one shared Gson instance.
 */
package com.jess.statisticslib.utils;

import com.google.gson.Gson;

/**
 * JSON 解析(Gson)
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /*解析失败(格式错误或为空)返回 null*/
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            // Any exception becomes null, so a null result can mean bad JSON as well as no input.
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
