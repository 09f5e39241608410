/*
 * Loads a splash ad through TTAdSdk for the ad id stored in SPUtils and shows it full screen in
 * fl_content. The activity closes when the ad fails to load or render, is clicked or is closed.
 * initViews registers the activity with MyApp, then loadAndShowSplashAd builds the slot and both
 * listeners. The load listener attaches the interaction listener once rendering succeeds.
 * onDestroy deregisters from MyApp and destroys the ad's mediation manager if an ad was rendered.
 */
package com.leon.core.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.leon.core.base.BaseAdActivity;
import com.leon.core.event.MediationForegroundCloseEvent;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.ScreenUtils;
import com.leon.core.utils.UIUtils;
import com.rendalin.xkkfdj.MyApp;
import com.rendalin.xkkfdj.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 穿山甲媒介 热启动开屏广告
 */
public class MediationForegroundActivity extends BaseAdActivity {
    private final String TAG = "background_ad";
    //开屏广告加载超时时间
    private final int AD_TIME_OUT = 3500;

    private FrameLayout mSplashContainer;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd mCsjSplashAd;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    @Override
    protected int getViewId() {
        return R.layout.mediation_activity_foreground;
    }

    @Override
    protected void initViews() {
        mSplashContainer = findViewById(R.id.fl_content);
        MyApp.getInstance().addMediationForegroundActivity(this);
        loadAndShowSplashAd();
    }

    private void loadAndShowSplashAd() {
        String backgroundAd = SPUtils.getInstance(this).getBackgroundAd();
        Log.d(TAG, "后台开屏广告位id " + backgroundAd);
        // The requested image size is the full screen width by the real screen height, so the ad
        // fills the display.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(backgroundAd)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), ScreenUtils.getScreenRealHeight(this))
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // initListeners must run before loadSplashAd, or the load listener passed in would still
        // be null.
        initListeners();
        //加载开屏广告
        ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, AD_TIME_OUT);
    }

    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash render success");
                //获取SplashView
                mCsjSplashAd = csjSplashAd;
                // mCSJSplashInteractionListener is built in the same initListeners call, so it is
                // already set by the time rendering succeeds.
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                View splashView = csjSplashAd.getSplashView();
                // A view that already has a parent cannot be added to another ViewGroup, so the
                // splash view is detached first. The container is emptied so that only this ad is
                // shown.
                UIUtils.removeFromParent(splashView);
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(splashView);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d(TAG, "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                // A load or render failure just closes the screen; no close event is posted.
                finish();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d(TAG, "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                finish();
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash click");
                pageJump();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.d(TAG, "splash close");
                // MediationForegroundCloseEvent is posted only when getBackgroundFlashShow is
                // true; the screen closes either way.
                if (SPUtils.getInstance(MediationForegroundActivity.this).getBackgroundFlashShow()) {
                    EventBus.getDefault().post(new MediationForegroundCloseEvent());
                }
                finish();
            }
        };
    }

    private void pageJump() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeMediationForegroundActivity();
        // mCsjSplashAd is set only after a successful render, so a failed load leaves nothing to
        // destroy here.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }
}
