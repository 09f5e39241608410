/*
 * Singleton front for app-level actions that mostly forwards to HttpUtils and reads or writes
 * flags through SPUtils. splashInit chains the startup requests so the later ones run only after
 * the feature list has loaded. shuangDianVpn reports two stored flags at most once each and
 * otherwise posts SplashVpnEvent. wechatLogin(Context) registers this object on the default
 * EventBus and keeps a context; the WechatLoginEvent handler then unregisters it and sends the
 * code. The other methods forward to HttpUtils with fixed arguments, send a pay event through
 * AppLog, or clear a stored flag after a delay.
 */
package com.leon.core.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.leon.core.event.SplashVpnEvent;
import com.leon.core.event.WechatLoginEvent;
import com.leon.core.listener.OnFeedbackListener;
import com.leon.core.listener.OnHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AppUtils {

    private static AppUtils utils;

    /**
     * Creates the instance on the first call when none exists and returns that same object on
     * later calls.
     */
    public static AppUtils getInstance() {
        if (utils == null)
            synchronized (AppUtils.class) {
                utils = new AppUtils();
            }
        return utils;
    }

    /**
     * If the first feature-list request fails, only a log line is written and no follow-up request
     * runs. Once it succeeds, app info is requested, and its success and error branches run the
     * same follow-up steps, so those steps happen whether or not app info loaded; keep the two
     * branches in step when changing either.
     */
    public void splashInit(Application application) {
        HttpUtils.getInstance().getFeatureList(application, new HttpUtils.OnFeatureListener() {
            @Override
            public void onSuccess(String result) {
                HttpUtils.getInstance().getAppInfo(application, new HttpUtils.OnAppInfoListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("splash_aty",  "################# splashInit ");
                        HttpUtils.getInstance().wechatConfig(application);
                        // Stores user agreement as true whenever this point is reached.
                        SPUtils.getInstance(application).setUserAgree(true);
                        HttpUtils.getInstance().getMaterialType(application);

                        // Requests the feature list a second time; both callbacks are empty, so
                        // its result is not handled here.
                        HttpUtils.getInstance().getFeatureList(application, new HttpUtils.OnFeatureListener() {
                            @Override
                            public void onSuccess(String result) {

                            }

                            @Override
                            public void onError(Throwable ex) {

                            }
                        });
                        HttpUtils.getInstance().oaidConfig(application);
                        HttpUtils.getInstance().getPdf(application);

                        // App info is saved only while the stored login-success flag is false.
                        if (!SPUtils.getInstance(application).getLoginSuccess()) {
                            HttpUtils.getInstance().saveAppInfo(application);
                        }

                    }

                    @Override
                    public void onError(Throwable ex) {
                        Log.e("splash_aty",  "################# splashInit ");
                        HttpUtils.getInstance().wechatConfig(application);
                        SPUtils.getInstance(application).setUserAgree(true);
                        HttpUtils.getInstance().getMaterialType(application);

                        HttpUtils.getInstance().getFeatureList(application, new HttpUtils.OnFeatureListener() {
                            @Override
                            public void onSuccess(String result) {

                            }

                            @Override
                            public void onError(Throwable ex) {

                            }
                        });
                        HttpUtils.getInstance().oaidConfig(application);
                        HttpUtils.getInstance().getPdf(application);

                        if (!SPUtils.getInstance(application).getLoginSuccess()) {
                            HttpUtils.getInstance().saveAppInfo(application);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable ex) {
                Log.e("splash_aty",  "################# splashInit ");
            }
        });
    }

    /**
     * Worked cases: with only the first flag pending, one vpn(false, true) call is made, its
     * uploaded flag is set and no event is posted; with neither flag pending, nothing is sent and
     * SplashVpnEvent is posted at once; with both pending, two vpn calls are made and no event is
     * posted here.
     */
    public void shuangDianVpn(Context context) {
        boolean hasDo = false;
        if (SPUtils.getInstance(context).getShuangDianHttp() && !SPUtils.getInstance(context).getShuangDianHttpUp()) {
            //双点
            HttpUtils.getInstance().vpn(context, false, true);
            // Marking it uploaded keeps later calls from reporting it again.
            SPUtils.getInstance(context).setShuangDianHttpUp(true);
            hasDo = true;
        }

        if (SPUtils.getInstance(context).getVpnHttp() && !SPUtils.getInstance(context).getVpnHttpUp()) {
            HttpUtils.getInstance().vpn(context, true, false);
        } else {
            if (!hasDo) {
                //无需上报时直接通知
                EventBus.getDefault().post(new SplashVpnEvent());
            }
        }

    }

    public void adConfig(Context context) {
        HttpUtils.getInstance().adConfig(context);
    }

    /**
     * Requests agreement content with code USER_PROXY (1); yinSiZhengCe and huiYuanFuWuXieYi below
     * pass 2 and 3.
     */
    public void yongHuXieYi(Context context) {
        HttpUtils.getInstance().proxyConfig(context, Const.USER_PROXY);
    }

    public void yinSiZhengCe(Context context) {
        HttpUtils.getInstance().proxyConfig(context, Const.PRIVATE_PROXY);
    }

    public void huiYuanFuWuXieYi(Context context) {
        HttpUtils.getInstance().proxyConfig(context, Const.VIP_PROXY);
    }

    public void vipOverTime(Context context) {
        HttpUtils.getInstance().vipOverTime(context);
    }

    public void vipInfo(Context context) {
        HttpUtils.getInstance().vipInfo(context);
    }

    /**
     * Context kept from wechatLogin(Context) until the login request returns, then set back to
     * null in either callback.
     */
    private Context wechatLoginContext;

    /**
     * Waits for the code that the WeChat client hands back after the user allowed the login
     * (WechatLoginEvent), and logs in with it.
     */
    public void wechatLogin(Context context) {
        // Registers only when not already registered, since EventBus rejects the same subscriber
        // twice; a repeat call just replaces the stored context.
        wechatLoginContext = context;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void wechatLogin(String code) {
        // Unregisters before sending, so one code leads to one login request and later
        // WechatLoginEvents are ignored until wechatLogin(Context) is called again.
        EventBus.getDefault().unregister(this);
        HttpUtils.getInstance().wechatLogin(wechatLoginContext, code, new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                wechatLoginContext = null;
            }

            @Override
            public void onError(Throwable ex) {
                wechatLoginContext = null;
            }
        });

    }

    /**
     * Delivered on the main thread, and only while this instance is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatLoginEvent(WechatLoginEvent event) {
        wechatLogin(event.getCode());
    }

    public void logout(Context context) {
        HttpUtils.getInstance().logout(context);
    }

    public void logoff(Context context) {
        HttpUtils.getInstance().logoff(context);
    }

    public void feedback(Context context, String content, String feedbackType, String email, OnFeedbackListener listener) {
        HttpUtils.getInstance().feedback(context, content, feedbackType, email, listener);
    }

    public void wechatPayOrder(Context context, long vip_id) {
        HttpUtils.getInstance().wechatPayOrder(context, vip_id);
    }

    public void aliPayOrder(Context context, long vip_id) {
        HttpUtils.getInstance().aliPayOrder(context, vip_id);
    }

    /**
     * Sends a vip_pay event with the stored user id and oaid through AppLog; if adding a field
     * throws, the event is still sent with the fields added before it.
     */
    public void vipPayEventAdSpark(Context context) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", SPUtils.getInstance(context).getUserId());
            object.put("oaid", SPUtils.getInstance(context).getOaid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.onEventV3("vip_pay", object);
    }

    //延时5秒后，权限弹窗结束
    public void permissionToBack(Context context) {
        // Sleeps on a pool thread rather than the caller's, then writes false to the stored flag;
        // if the sleep is interrupted, the flag is left unchanged.
        ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    SPUtils.getInstance(context).setPermissionToBack(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
