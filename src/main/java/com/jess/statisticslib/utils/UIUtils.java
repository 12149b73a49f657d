/*
 * Returns the screen width in pixels from the context's resource metrics.
 */
package com.jess.statisticslib.utils;

import android.content.Context;

public class UIUtils {

    /*屏幕宽度(px)*/
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
