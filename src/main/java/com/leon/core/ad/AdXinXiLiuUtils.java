/*
 * Calls go through the single instance from getInstance, so every caller shares mTTFeedAd, and
 * each showAd call opens its own async load bound to its own activity and frame. A successful load
 * hands the first ad to showFeedAd, which registers a dislike callback and then takes one of two
 * paths. Express ads render asynchronously and are attached in onRenderSuccess. Self-rendered ads
 * are built by FeedAdUtils and attached at once. Both paths clear the frame before adding, so it
 * holds at most one ad view.
 */
package com.leon.core.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.leon.core.utils.FeedAdUtils;
import com.leon.core.utils.UIUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

/**
 * Loads one feed ad and places it into a FrameLayout given by the caller. Only the latest loaded
 * ad is kept in mTTFeedAd; the render callback attaches the view it is handed.
 */
public class AdXinXiLiuUtils {

    private final String TAG = "ad_xin_xi_liu_utils";

    /**
     * Created lazily by getInstance and never reset.
     */
    private static AdXinXiLiuUtils utils;

    private TTFeedAd mTTFeedAd;

    public AdXinXiLiuUtils(){

    }

    /**
     * The first call creates the instance and later calls return the same one. The constructor is
     * public, so other code can still create separate instances, each with its own mTTFeedAd.
     */
    public static AdXinXiLiuUtils getInstance(){
        if (utils == null){
            synchronized (AdXinXiLiuUtils.class){
                utils = new AdXinXiLiuUtils();
            }
        }
        return utils;
    }

    public void showAd(Activity aty, String mine_ad_id, FrameLayout adFrame){
        // A new TTAdNative is created on every call, tied to the activity passed in.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(aty);

        Log.d(TAG, "mine_ad_id " + mine_ad_id);
        // Asks for one ad as wide as the screen. The MediationAdSlot extras pass per-network
        // options under string keys: muted, always-on video autoplay, video caching on Wi-Fi only,
        // video duration bounds of 1000 and 2000, and a download confirm policy.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mine_ad_id)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), 0)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("key_gdt_video_option", new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).build())
                        .setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .build())
                .build();

        // Loading is asynchronous, and the listener captures aty and adFrame, so the ad lands in
        // the frame this call named even if later calls pass other frames.
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged, and the frame keeps whatever it showed before.
                Log.d(TAG, "mine_ad feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list shows nothing, and only element 0 is used.
                if (ads != null && ads.size() > 0) {
                    Log.d(TAG, "mine_ad feed load success");
                    // Replaces any earlier ad in the shared field before showing, so showFeedAd
                    // always works on the newest loaded ad.
                    mTTFeedAd = ads.get(0);
                    showFeedAd(aty, adFrame);
                } else {
                    Log.d(TAG, "mine_ad feed load success, but list is null");
                }
            }
        });
    }

    /**
     * Reads mTTFeedAd rather than taking the ad as a parameter.
     */
    private void showFeedAd(Activity aty, FrameLayout adFrame) {
        if (mTTFeedAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // Registered before either render path, so a dislike choice on either kind of ad empties
        // adFrame.
        mTTFeedAd.setDislikeCallback(aty,getDislikeCallback(adFrame));
        MediationNativeManager nativeManager = mTTFeedAd.getMediationManager();

        // With no mediation manager, neither path runs and nothing is shown.
        if (nativeManager != null) {
            if (nativeManager.isExpress()) {
                //表示返回模板feed
                mTTFeedAd.setExpressRenderListener(getExpressAdInteractionListener(adFrame));
                // The listener from the previous line must be set first, because render is
                // asynchronous and the view only reaches the frame through onRenderSuccess.
                mTTFeedAd.render();
            } else {
                //表示返回自渲染feed,开发者可获取相关数据自行渲染
                View feedView = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, aty, getAdInteractionListener());
                if (feedView != null) {
                    // Android throws IllegalStateException when a view that already has a parent
                    // is added, so the view is detached first.
                    UIUtils.removeFromParent(feedView);
                    // Clears the old ad (and any other children) so the frame holds only this ad.
                    adFrame.removeAllViews();
                    adFrame.addView(feedView);
                }
            }
        }
    }

    private MediationExpressRenderListener getExpressAdInteractionListener(FrameLayout frameLayout) {
        return new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A failed render is only logged, and the frame keeps its previous content.
                Log.d(TAG, "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "feed express show");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d(TAG, "feed express render success");
                // Attaches the view this render produced, not the field's ad: a newer load may
                // have replaced mTTFeedAd for another frame meanwhile.
                if (view!=null){
                    UIUtils.removeFromParent(view);
                    frameLayout.removeAllViews();
                    frameLayout.addView(view);
                }

            }
        };
    }

    /**
     * Passed to FeedAdUtils for self-rendered ads, and only logs clicks and impressions.
     */
    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d(TAG, "feed show");
            }
        };
    }

    /**
     * Bound to one frame, so a dismissal clears only the frame the ad was shown in; cancel and
     * show do nothing.
     */
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback(FrameLayout frameLayout) {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int postion, String value, boolean enforce) {
                frameLayout.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        };
    }

}
