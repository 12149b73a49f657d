/*
 * Converts a Date to whole seconds since the epoch, e.g. 1500 ms gives 1, and null gives 0.
 */
package com.jess.statisticslib.utils;

import java.util.Date;

public class JkDateUtils {

    /*秒级时间戳*/
    public static long getSecondTimestampTwo(Date date) {
        if (date == null) {
            return 0;
        }
        return date.getTime() / 1000;
    }
}
