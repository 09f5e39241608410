/*
 * Loads a full-screen video ad from a given slot id and shows it at once on a given Activity,
 * using the same TTAdSdk load-then-show flow. The two showAD overloads differ only in the type
 * they record: 0 for the plain call, or a caller-supplied value such as HOME_FLASH_AD or
 * CAMERA_PERMISSION_AD. The callbacks read the stored activity and type later, and when a
 * CAMERA_PERMISSION_AD ad closes a CameraPermissionAdEvent is posted on EventBus. onDestory
 * releases the mediation resources of the last stored ad.
 */
package com.leon.core.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.leon.core.event.CameraPermissionAdEvent;
import com.leon.core.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class AdChaPingUtils {

    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    private String mMediaId;
    private final String TAG = "ad_cha_ping_utils";

    private static AdChaPingUtils utils;

    /**
     * Records which flow requested the current ad and is read in onAdClose. Because the instance
     * is shared, a new showAD call before the previous ad closes replaces it.
     */
    private int type;
    /**
     * Kept so the load callbacks can show the ad on, and read SPUtils through, the Activity of the
     * latest showAD call.
     */
    private Activity activity;

    /**
     * Values for type. Only CAMERA_PERMISSION_AD gets special handling on close; HOME_FLASH_AD
     * gets none.
     */
    public final static int HOME_FLASH_AD = 1;
    public final static int CAMERA_PERMISSION_AD = 2;

    public static AdChaPingUtils getInstance() {

        if (utils == null) {
            synchronized (AdChaPingUtils.class) {
                utils = new AdChaPingUtils();
            }
        }
        return utils;
    }

    public void showAD(Activity activity, String mediaId) {
        mMediaId = mediaId;
        this.activity = activity;
        // Type 0 matches neither constant, so closing this ad posts no event.
        type = 0;

        loadInterstitialFullAd(activity);
    }

    public void showAD(Activity activity, String mediaId, int type) {
        mMediaId = mediaId;
        this.activity = activity;
        this.type = type;

        loadInterstitialFullAd(activity);
    }

    private void loadInterstitialFullAd(Activity activity) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Rebuilt for each load. The callbacks read the activity and type fields when they run
        // rather than capturing them here.
        initListeners();
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    private void showInterstitialFullAd(Activity activity) {
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    private void initListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failures are only logged, so for CAMERA_PERMISSION_AD no event is posted when
                // loading fails.
                Log.e(TAG, "onError code = " + code + " msg = " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                mTTFullScreenVideoAd = ad;

                // Uses the activity field, so the ad shows on whichever Activity the most recent
                // showAD stored.
                showInterstitialFullAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            // This overload also stores the ad and shows it, so a cached ad reaches
            // showInterstitialFullAd just as a loaded one does.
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
                Log.d(TAG, "首页插图广告关闭");


                // The log reads SPUtils through the stored activity.
                Log.d("scanner_ad", "插屏广告关闭 mMediaId " + mMediaId + " , ad_id " + SPUtils.getInstance(activity).getCameraPermissionAdId());
                // Only the camera-permission flow is signalled on close, and it is signalled
                // through EventBus rather than a direct listener.
                if (type == CAMERA_PERMISSION_AD) {
                    EventBus.getDefault().post(new CameraPermissionAdEvent());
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

    /**
     * Releases the mediation resources of the last loaded ad, which onAdClose here does not do
     * itself. It does nothing if no ad has loaded yet.
     */
    public void onDestory() {
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }
}
