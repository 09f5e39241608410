// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not served anywhere:
// a full-screen ad shown at most once as a plain full-screen dialog (see AdScreen).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private final AdSlot slot;
    private final MediationBaseManager mediationManager = new MediationBaseManager(this::destroy);
    private FullScreenVideoAdInteractionListener listener;
    private AdScreen screen;
    private boolean shown;
    private boolean destroyed;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Opens the ad and calls onAdShow(); does nothing once shown, once destroyed, or for a finishing activity. */
    public void showFullScreenVideoAd(Activity activity) {
        if (shown || destroyed || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        screen = new AdScreen(activity, "全屏视频广告\n广告位 " + slot.getCodeId(), () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        screen.show();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    private void destroy() {
        destroyed = true;
        if (screen != null) {
            screen.release();
        }
    }
}
