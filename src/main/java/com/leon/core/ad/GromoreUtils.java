/*
 * Starts the ad SDK and, when the GET_TASKS permission check passes, tracks the app moving between
 * background and foreground to decide whether to show a splash-style ad on return.
 * onBecameBackground records the time and sets isBackground. onBecameForeground compares the time
 * away with a configured interval, checks a row of stored SPUtils flags, and then either launches
 * MediationForegroundActivity or posts MediationForegroundAdUnShowEvent. isBackground and
 * appBackTime are the state shared by the two callbacks.
 */
package com.leon.core.ad;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.leon.core.activity.MediationForegroundActivity;
import com.leon.core.event.MediationForegroundAdUnShowEvent;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.rendalin.xkkfdj.MyApp;
import com.rendalin.xkkfdj.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class GromoreUtils {

    private static GromoreUtils utils;

    /**
     * The first call creates the shared instance and later calls return it.
     */
    public static GromoreUtils getInstance(){
        if (utils == null){
            synchronized (GromoreUtils.class){
                utils = new GromoreUtils();
            }
        }
        return utils;
    }

    /**
     * 初始化gromore
     * */
    public void initGromore(Application app){
        // Without the permission no foreground listener is registered, so the return ad never
        // shows, but the SDK below is still initialised.
        if (Utils.getInstance().checkPermission(app,Manifest.permission.GET_TASKS)){
            initAppStatusListener(app);
        }

        //初始化穿山甲SDK
        TTAdManagerHolder.init(app,app.getResources().getString(R.string.app_name));
    }

    /**
     * 根据app前后台状态推出开屏广告
     * */
    private long appBackTime;
    /**
     * Set on entering the background and cleared only when an ad is launched, so returning to the
     * app without an ad leaves it true.
     */
    private boolean isBackground;
    public void initAppStatusListener(Application app) {
        ForegroundCallbacks.init(app).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                //app进入前台
                SPUtils.getInstance(app).setShowAppLooperAd(true);
                boolean isAdTime = false;
                // The stored interval is in seconds and is multiplied by 1000 to compare with
                // milliseconds. With 30 configured, a return 20000 ms after going to the
                // background gives 20000 > 30000 false, so no ad.
                if (new Date().getTime() - appBackTime > SPUtils.getInstance(app).getBackgroundAdTime() * 1000) {
                    isAdTime = true;
                }

                Log.d("foreground_ad", "后台开屏广告间隔时间 " + SPUtils.getInstance(app).getBackgroundAdTime());
                Log.e("foreground_ad", "!SPUtils.getInstance(app).getPayBackground() " + (!SPUtils.getInstance(app).getPayBackground()));
                Log.e("foreground_ad", "SPUtils.getInstance(app).getWelcomePageFinish() " + (SPUtils.getInstance(app).getWelcomePageFinish()));
                Log.e("foreground_ad", "!SPUtils.getInstance(app).getPermissionToBack() " + (!SPUtils.getInstance(app).getPermissionToBack()));
                Log.e("foreground_ad", "SPUtils.getInstance(app).getBackgroundAdShow() " + (SPUtils.getInstance(app).getBackgroundAdShow()));
                Log.e("foreground_ad", "isBackground " + isBackground);
                Log.e("foreground_ad", "isTime " + isAdTime);
                //判断是否已经开通会员并且开启后台开屏广告，同时满足后台广告时间间隔竟要求
                if (!SPUtils.getInstance(app).getPayBackground()
                        && SPUtils.getInstance(app).getWelcomePageFinish()
                        && !SPUtils.getInstance(app).getPermissionToBack()
                        && SPUtils.getInstance(app).getBackgroundAdShow()
                        && !SPUtils.getInstance(app).getMarketCommentShowing()
                        && !SPUtils.getInstance(app).getMarketCommented()
                        && !SPUtils.getInstance(app).getMarketCommentFloatJumping()
                        && !SPUtils.getInstance(app).getMarketCommentShowing()
                        && isBackground && isAdTime) {
                    // 弹出广告
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Posting to the main looper makes the activity start on the main
                            // thread. FLAG_ACTIVITY_NEW_TASK is needed because the start goes
                            // through the Application context, not an Activity.
                            Intent intent = new Intent(MyApp.getInstance(), MediationForegroundActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            app.startActivity(intent);
                        }
                    });
                    // Cleared so that a further foreground event without a new background trip
                    // cannot launch the ad again.
                    isBackground = false;
                }else if (isBackground && !SPUtils.getInstance(app).getMarketCommentShowing()
                        && !SPUtils.getInstance(app).getMarketCommented()
                        && !SPUtils.getInstance(app).getMarketCommentFloatJumping()){
                    // Tells subscribers the return ad was skipped while the app was back from the
                    // background and no market comment flow was running; isBackground stays true.
                    EventBus.getDefault().post(new MediationForegroundAdUnShowEvent());
                    isBackground = true;
                }
            }

            @Override
            public void onBecameBackground() {
                //app进入后台
                SPUtils.getInstance(app).setShowAppLooperAd(false);
                isBackground = true;
                // Wall-clock milliseconds, read on the next foreground event to measure the time
                // away.
                appBackTime = new Date().getTime();
            }
        });
    }

}
