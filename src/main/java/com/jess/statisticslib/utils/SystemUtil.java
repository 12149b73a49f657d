/*
 * Returns the device model, the OS release string and the screen size in pixels as strings.
 */
package com.jess.statisticslib.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class SystemUtil {

    /*手机型号*/
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /*系统版本号*/
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /*屏幕分辨率，宽*高(px)*/
    public static String phoneRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes first, joined by *, e.g. 1080*2340. The values come from the resources'
        // metrics, so they follow the current orientation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }
}
