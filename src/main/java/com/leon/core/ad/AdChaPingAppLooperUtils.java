/*
 * Loads a full-screen video ad through the TTAdSdk API and shows it as soon as it arrives. showAD
 * stores the slot id, and loadInterstitialFullAd builds a vertical AdSlot, creates fresh listeners
 * and requests the ad. Whichever load callback carries an ad stores it and shows it on the
 * Activity passed in. When the ad closes, its mediation resources are destroyed and the shared
 * OnAdChaPingAppLooperListener is told. The singleton and the listener are static, and each
 * getInstance call replaces the listener, so the last caller's listener receives onAdClose.
 */
package com.leon.core.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.leon.core.listener.OnAdChaPingAppLooperListener;

public class AdChaPingAppLooperUtils {

    private static AdChaPingAppLooperUtils utils;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    /**
     * Static and overwritten by every getInstance call. It may be null, which onAdClose checks.
     */
    private static OnAdChaPingAppLooperListener onAdChaPingAppLooperListener;

    /**
     * The slot id for the next load, set by showAD before each request.
     */
    private String mMediaId;
    private final String TAG = "app_looper_ad";

    public static AdChaPingAppLooperUtils getInstance(OnAdChaPingAppLooperListener listener) {
        onAdChaPingAppLooperListener = listener;

        if (utils == null) {
            synchronized (AdChaPingAppLooperUtils.class) {
                utils = new AdChaPingAppLooperUtils();
            }
        }
        return utils;
    }

    public void showAD(Activity activity, String mediaId) {
        mMediaId = mediaId;
        loadInterstitialFullAd(activity);
    }

    private void loadInterstitialFullAd(Activity activity) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // A new TTAdNative is created for each load, against the given Activity.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Listeners are rebuilt before each load so that their callbacks capture this call's
        // Activity.
        initListeners(activity);
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    private void showInterstitialFullAd(Activity activity) {
        // When show is reached without a loaded ad, nothing is shown and only a log line is
        // written.
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        // The interaction listener is attached before showing so that closing the ad reaches the
        // cleanup and the callback below.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    private void initListeners(Activity activity) {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError code = " + code + " msg = " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                mTTFullScreenVideoAd = ad;

                // Shows the ad as soon as loading finishes, without waiting for the video cache.
                showInterstitialFullAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            // This overload also stores the ad and shows it, so both it and
            // onFullScreenVideoAdLoad lead to showInterstitialFullAd.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ttFullScreenVideoAd;

                showInterstitialFullAd(activity);
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("home_ad", "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                // Releases the mediation resources of the ad just shown before the listener is
                // notified.
                if (mTTFullScreenVideoAd != null) {
                    mTTFullScreenVideoAd.getMediationManager().destroy();
                }

                Log.d(TAG, "全局心跳广告关闭");

                if (onAdChaPingAppLooperListener != null) {
                    onAdChaPingAppLooperListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
    }
}
