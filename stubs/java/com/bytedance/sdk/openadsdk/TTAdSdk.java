// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not served anywhere:
// keeps the config given to init and reports start's result on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    static final int ERROR_NOT_INIT = 4000;
    static final int ERROR_NO_APP_ID = 4001;

    private static volatile TTAdConfig config;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /**
     * Only the config is kept and the context is ignored. The real SDK sets itself up with the
     * context.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** success() once init got a non-empty app id, else fail(code, msg); posted to the main looper. */
    public static void start(Callback callback) {
        TTAdConfig current = config;
        runOnMain(() -> {
            if (callback == null) {
                return;
            }
            if (current == null) {
                callback.fail(ERROR_NOT_INIT, "TTAdSdk.init was not called");
            } else if (isEmpty(current.getAppId())) {
                callback.fail(ERROR_NO_APP_ID, "app id is empty");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
