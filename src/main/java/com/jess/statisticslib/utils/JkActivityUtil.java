/*
 * Looks up the app's own versionCode from the package manager.
 */
package com.jess.statisticslib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class JkActivityUtil {

    /*版本号(versionCode)，取不到返回 0*/
    @SuppressWarnings("deprecation")
    public static int getVerCode(Context context) {
        try {
            // versionCode is the deprecated int field, hence the suppression; a failed lookup
            // yields 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
