package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk, not served anywhere). No ads are
 * shown here; init checks its arguments and answers through the callback on the main thread,
 * as the SDK's asynchronous init does: success for a context and an app id, fail otherwise.
 */
public final class TTAdSdk {
    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        final boolean ok = context != null && config != null && config.appId != null && !config.appId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.success();
            } else {
                callback.fail(4000, "missing context or app id");
            }
        });
    }
}
