/*
 * Loads a rewarded video for a given ad unit, plays it once it is cached, and reports on close
 * whether a reward was granted. incentiveAd stores the activity and id in the shared instance,
 * resets isValid, and starts a load. initListeners rebuilds both listeners before each load.
 * onRewardArrived writes isValid, and onAdClose passes it to OnIncentiveAdListener. All of this
 * state lives in instance fields, so a new call before the last ad closes overwrites the activity,
 * id and flag the old listeners read.
 */
package com.leon.core.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.leon.core.listener.OnIncentiveAdListener;

public class IncentiveAdUtils {

    private final String TAG = "incentive_ad";

    /**
     * Created lazily by getInstance.
     */
    private static IncentiveAdUtils utils;

    private Activity activity;             //上下文
    private String mMediaId;               //广告id
    /**
     * Optional; if it is null when the ad closes, the result goes nowhere.
     */
    private OnIncentiveAdListener onIncentiveAdListener;


    //激励广告
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Reads false unless onRewardArrived has reported a valid reward since the last incentiveAd
     * call.
     */
    private boolean isValid = false;

    public IncentiveAdUtils() {
    }

    public static IncentiveAdUtils getInstance(){
        if (utils == null){
            synchronized (IncentiveAdUtils.class){
                utils = new IncentiveAdUtils();
            }
        }
        return utils;
    }

    /**
     * Reset first so a reward from an earlier ad cannot be reported for this one.
     */
    public void incentiveAd(Activity aty, String mineMediaId){
        isValid = false;
        activity = aty;
        mMediaId = mineMediaId;
        Log.e(TAG, "广告位id " + mMediaId);
        loadRewardVideoAd();
    }

    /**
     * Read only when the ad closes, so it can be set any time before then.
     */
    public void setOnIncentiveAdListener(OnIncentiveAdListener onIncentiveAdListener) {
        this.onIncentiveAdListener = onIncentiveAdListener;
    }

    /**
     * Requests a vertical ad and passes a reward name and an amount of 100 through the mediation
     * slot.
     */
    private void loadRewardVideoAd() {
        // 创建AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardName("rewardName") //奖励的名称
                        .setRewardAmount(100)  //奖励的数量
                        .build())
                .build();

        // 加载广告
        TTAdNative aDNet = TTAdSdk.getAdManager().createAdNative(activity);
        // Must run before the load below, which passes mRewardVideoListener; on the first load
        // that field would otherwise be null.
        initListeners();
        aDNet.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * Sets the interaction listener before showing, so close and reward callbacks reach this
     * class.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(activity);
    }

    private void initListeners() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged; OnIncentiveAdListener is never called, so the
                // caller gets no close callback for this attempt.
                Log.i(TAG, "reward load fail: " + "errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "reward load success");
                // Only stored here; playback waits for the cache callback that carries the ad.
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                // This overload without arguments only logs; showing is started only by the
                // overload that receives the ad.
                Log.i(TAG, "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i(TAG, "reward cached success 2");
                mTTRewardVideoAd = ttRewardVideoAd;
                // Plays as soon as the video is cached, with no separate show call needed from the
                // caller.
                showRewardVideoAd();
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                if (onIncentiveAdListener!=null){
                    // Passes false if onRewardArrived never fired or reported an invalid reward.
                    onIncentiveAdListener.onIncentiveAdClose(isValid);
                }
                Log.i(TAG, "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                // Only logged; the reported result comes from onRewardArrived.
                Log.i(TAG, "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // A later call overwrites an earlier one, so the last report wins.
                isValid = isRewardValid;
                Log.e(TAG, "reward onRewardArrived 奖励是否有效 " + isRewardValid);

            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
            }

        };
    }

}
