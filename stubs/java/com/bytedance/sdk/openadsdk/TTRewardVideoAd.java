// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not served anywhere:
// a reward ad shown at most once as a plain full-screen dialog (see AdScreen). It "plays" for
// PLAY_MILLIS; the reward is granted only if it is still open then.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
        void onSkippedVideo();
    }

    public static final long PLAY_MILLIS = 5000;

    private final AdSlot slot;
    private final Runnable playEnd = this::onPlayEnd;
    private RewardAdInteractionListener listener;
    private Handler handler;
    private AdScreen screen;
    private boolean shown;
    private boolean completed;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Opens the ad, calls onAdShow() and starts the play time; does nothing once shown or for a finishing activity. */
    public void showRewardVideoAd(Activity activity) {
        if (shown || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        screen = new AdScreen(activity, "激励视频广告\n广告位 " + slot.getCodeId(), () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, this::onClosed);
        screen.show();
        if (listener != null) {
            listener.onAdShow();
        }
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(playEnd, PLAY_MILLIS);
    }

    private void onPlayEnd() {
        if (screen.isClosed()) {
            return;
        }
        completed = true;
        MediationAdSlot mediation = slot.getMediationAdSlot();
        int amount = mediation == null ? 0 : mediation.getRewardAmount();
        String name = mediation == null ? null : mediation.getRewardName();
        if (listener != null) {
            listener.onVideoComplete();
            listener.onRewardVerify(true, amount, name, 0, "");
            Bundle extra = new Bundle();
            extra.putInt("reward_amount", amount);
            extra.putString("reward_name", name);
            listener.onRewardArrived(true, 0, extra);
        }
    }

    private void onClosed() {
        handler.removeCallbacks(playEnd);
        if (listener == null) {
            return;
        }
        if (!completed) {
            listener.onSkippedVideo();
        }
        listener.onAdClose();
    }
}
