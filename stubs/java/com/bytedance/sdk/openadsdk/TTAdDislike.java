// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not served anywhere:
// the "not interested" dialog of a feed ad, an AlertDialog listing REASONS.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class TTAdDislike {

    public interface DislikeInteractionCallback {
        void onShow();
        void onSelected(int position, String value, boolean enforce);
        void onCancel();
    }

    static final String[] REASONS = {"不感兴趣", "内容重复", "广告太多"};

    private final Activity activity;
    private final TTFeedAd ad;

    TTAdDislike(Activity activity, TTFeedAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    /** Calls the ad's dislike callback: onShow() now, then onSelected(position, reason, false) or onCancel(). */
    public void showDislikeDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("不喜欢这条广告的原因")
                .setItems(REASONS, (dialog, which) -> {
                    if (ad.dislikeCallback != null) {
                        ad.dislikeCallback.onSelected(which, REASONS[which], false);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (ad.dislikeCallback != null) {
                        ad.dislikeCallback.onCancel();
                    }
                })
                .show();
        if (ad.dislikeCallback != null) {
            ad.dislikeCallback.onShow();
        }
    }
}
