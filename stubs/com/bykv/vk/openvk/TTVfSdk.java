package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's entry point (com.bykv.vk.openvk.TTVfSdk, not served anywhere). No ads are
 * shown here; init checks its arguments and answers through the callback on the main thread,
 * as the SDK's asynchronous init does: success for a context and an app id, fail otherwise.
 */
public final class TTVfSdk {
    private TTVfSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTVfConfig config, InitCallback callback) {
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
