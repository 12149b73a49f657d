/*
 * Typed wrappers over one private SharedPreferences file, jk_statistics_sp, which holds every key
 * the statistics code stores, such as inst_time.
 */
package com.jess.statisticslib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 统计库的本地存储(SharedPreferences)。未存过的值：字符串为 ""，数字为 0，布尔为 false。
 */
public class JkStorage {

    private static final String SP_NAME = "jk_statistics_sp";

    /**
     * Looked up on each call; the platform caches the instance per file name, so the file is not
     * reopened each time.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        // apply returns at once and writes in the background, so a failed disk write is not
        // reported, while reads in the same process see the new value immediately.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Reading a key with a type other than the one it was saved with throws ClassCastException, so
     * each key must keep one type.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void savaLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
