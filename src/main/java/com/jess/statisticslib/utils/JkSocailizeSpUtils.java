/*
 * Keeps one MAC string in its own private SharedPreferences file, separate from JkStorage's file.
 */
package com.jess.statisticslib.utils;

import android.content.Context;

/**
 * 缓存上次取到的 MAC 地址
 */
public class JkSocailizeSpUtils {

    private static final String SP_NAME = "jk_socialize_sp";
    private static final String KEY_MAC = "mac";

    /**
     * Returns "" until a value has been saved.
     */
    public static String getMac(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_MAC, "");
    }

    public static void putMac(Context context, String mac) {
        // apply writes to disk in the background, but a getMac right after already sees the new
        // value.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_MAC, mac).apply();
    }
}
