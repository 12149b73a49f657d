/*
 * Runs the statistics setup at app start. An empty stored inst_time marks the first launch; that
 * launch stores the current second timestamp and, after MoveActionClick gets the app values, sends
 * the install report.
 */
package com.jess.statisticslib.keepalive;

import android.app.Application;

import com.jess.statisticslib.click.MoveActionClick;
import com.jess.statisticslib.utils.JkDateUtils;
import com.jess.statisticslib.utils.JkStorage;
import com.jess.statisticslib.utils.JkUtils;

import java.util.Date;

public class JkKeepAliveManager {

    /**
     * 统计初始化。首次启动记录安装时间 inst_time (启动上报用它签名) 并上报安装；
     * 每次启动开始 证书 -> OAID -> 启动上报 的流程。
     */
    public static void initTjConfig(Application application, String appId, String soft) {
        // Evaluated once, before the save, so the install report below still fires on the launch
        // that writes inst_time.
        boolean firstStart = JkUtils.isEmpty(JkStorage.getString(application, "inst_time"));
        if (firstStart) {
            JkStorage.saveString(application, "inst_time", String.valueOf(JkDateUtils.getSecondTimestampTwo(new Date())));
        }
        MoveActionClick.getInstance().setValue(application, appId, soft);
        if (firstStart) {
            MoveActionClick.getInstance().installClick(application);
        }
    }
}
