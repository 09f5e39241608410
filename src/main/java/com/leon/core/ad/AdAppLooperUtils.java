/*
 * Drives a repeating full-screen ad. Once it is enabled, a Timer fires every configured number of
 * seconds, and each tick posts message 1 to a Handler whose handleMessage calls showAd on the
 * Handler's thread. showAd starts AppLooperAdActivity only when several SPUtils flags allow it,
 * then clears the close flag so no further launch happens until appLooperAd sets it again. The
 * instance, the Handler and the Context are static and shared, and each getInstance call replaces
 * the stored Context.
 */
package com.leon.core.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.leon.core.activity.AppLooperAdActivity;
import com.leon.core.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class AdAppLooperUtils {

    private static AdAppLooperUtils utils;
    /**
     * Created on the first getInstance call with the no-argument Handler constructor, so it binds
     * to that thread's Looper, and that thread must have one.
     */
    private static MyHandler myHandler;

    private static Context context;
    private Timer timer;
    private TimerTask task;
    /**
     * Stops the same TimerTask from being scheduled twice. It is never reset here, so the schedule
     * is set up at most once per instance.
     */
    private boolean isTaskRuning;

    public static AdAppLooperUtils getInstance(Context mContext) {
        context = mContext;

        if (utils == null) {
            synchronized (AdAppLooperUtils.class) {
                utils = new AdAppLooperUtils();
            }
        }

        if (myHandler == null) {
            myHandler = new MyHandler(utils);
        }

        return utils;
    }

    public void appLooperAd() {
        // Marking the ad as closed up front re-arms showAd even when the timer is already running.
        SPUtils.getInstance(context).setAppLooperAdClose(true);
        Log.e("app_looper_ad", "appLooperAdShow " + SPUtils.getInstance(context).getAppLooperAdShow() + " , 间隔时间 " + SPUtils.getInstance(context).getAppLooperAdTime());
        if (!SPUtils.getInstance(context).getAppLooperAdShow()) {
            return;
        }

        // With an interval of 30 seconds, the first tick comes after 30000 ms and then every 30000
        // ms. The interval is read from SPUtils only at scheduling time, so later changes do not
        // affect the running timer.
        if (!isTaskRuning) {
            if (timer == null) {
                timer = new Timer();
            }
            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's background thread. The message moves showAd onto the
                        // Handler's Looper thread.
                        myHandler.obtainMessage(1).sendToTarget();
                    }
                };
            }
            //按配置的间隔秒数循环执行
            timer.schedule(task, SPUtils.getInstance(context).getAppLooperAdTime() * 1000L, 1000L * SPUtils.getInstance(context).getAppLooperAdTime());

            isTaskRuning = true;
        }

    }

    private static class MyHandler extends Handler {
        WeakReference<AdAppLooperUtils> weakReference;

        public MyHandler(AdAppLooperUtils adAppLooperUtils) {
            weakReference = new WeakReference<>(adAppLooperUtils);
        }

        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            AdAppLooperUtils adAppLooperUtils = weakReference.get();

            switch (msg.what) {
                case 1:
                    adAppLooperUtils.showAd();
                    break;
            }
        }
    }

    private void showAd() {
        Log.e("app_looper_ad", "isAdClose " + SPUtils.getInstance(context).getAppLooperAdClose() + " , showAppLooperAd " + SPUtils.getInstance(context).getShowAppLooperAd());
        // All five conditions must hold: the previous ad was closed, showing is enabled, and there
        // is no market-comment float jump in progress, no completed comment and no comment prompt
        // showing.
        if (SPUtils.getInstance(context).getAppLooperAdClose()
                && SPUtils.getInstance(context).getShowAppLooperAd()
                && !SPUtils.getInstance(context).getMarketCommentFloatJumping()
                && !SPUtils.getInstance(context).getMarketCommented()
                && !SPUtils.getInstance(context).getMarketCommentShowing()) {

            Log.e("app_looper_ad", "*** app looper ad ***");
            Intent intent = new Intent(context, AppLooperAdActivity.class);
            // NEW_TASK is required because the stored Context may be something other than an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // Clearing the flag stops later ticks from stacking launches until appLooperAd sets it
            // true again.
            SPUtils.getInstance(context).setAppLooperAdClose(false);
        }
    }
}
