/*
 * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before the int cast.
 */
package com.jk.imageSlected.utils;

import android.content.Context;

public class UIUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
