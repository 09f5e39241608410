/*
 * Wraps the app's backend HTTP calls. Each public method builds xUtils RequestParams on
 * Const.BASE_URL, usually with a JSON body that GsonUtil makes from a HashMap. It sends the
 * request asynchronously and parses the reply into a result class inside an anonymous callback.
 * Results leave in three ways: saved in SPUtils, written to MyApp fields, or announced through
 * EventBus events or optional listeners. In several methods a reply code of 10020 or 10021 calls
 * refreshToken, which replaces the stored token pair when a user id is stored. Some calls read
 * values that others store: wechatLogin, feedback and getFeatureList send the product id saved by
 * wechatConfig, and adConfig, saveAppInfo and vpn send MyApp fields set by getAppInfo.
 */
package com.leon.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.leon.core.ad.OaidUtils;
import com.leon.core.event.AdConfigEvent;
import com.leon.core.event.AliPayOrderEvent;
import com.leon.core.event.FeedbackResultEvent;
import com.leon.core.event.GuideEvent;
import com.leon.core.event.LogoffResultEvent;
import com.leon.core.event.LogoutResultEvent;
import com.leon.core.event.ProxyEvent;
import com.leon.core.event.SplashOaidEvent;
import com.leon.core.event.SplashVpnEvent;
import com.leon.core.event.VipEvent;
import com.leon.core.event.WechatLoginResultEvent;
import com.leon.core.event.WechatPayOrderEvent;
import com.leon.core.it.InterfaceUrl;
import com.leon.core.listener.OnFeedbackListener;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.listener.OnProxyListener;
import com.leon.core.model.AdConfig;
import com.leon.core.model.AppInfoEntity;
import com.leon.core.model.Feature;
import com.leon.core.model.MaterialBean;
import com.leon.core.model.PdfBean;
import com.leon.core.model.PdfEntity;
import com.leon.core.model.SceneConfig;
import com.leon.core.model.Vip;
import com.leon.core.result.AdConfigResult;
import com.leon.core.result.AliPayResult;
import com.leon.core.result.BaseResult;
import com.leon.core.result.ExpireStatusResult;
import com.leon.core.result.FeatureResult;
import com.leon.core.result.GuideConfigResult;
import com.leon.core.result.MaterialEntity;
import com.leon.core.result.OaidConfigResult;
import com.leon.core.result.ProxyConfigResult;
import com.leon.core.result.RefreshTokenResult;
import com.leon.core.result.SceneConfigResult;
import com.leon.core.result.ScenePraiseResult;
import com.leon.core.result.VipInfoResult;
import com.leon.core.result.VipResult;
import com.leon.core.result.WechatConfigResult;
import com.leon.core.result.WechatLoginResult;
import com.leon.core.result.WxPayInfoResult;
import com.rendalin.xkkfdj.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds no per-request state. Its only field is the shared instance, so each call's context, type
 * flags and listener live only in the callback object that the call creates.
 */
public class HttpUtils {

    /**
     * Shared instance, created by getInstance on its first call and returned afterwards.
     */
    private static HttpUtils utils;

    /**
     * Builds the instance when none exists yet and returns the stored one on every later call. The
     * constructor takes nothing, so every caller gets equivalent behaviour.
     */
    public static HttpUtils getInstance() {
        if (utils == null) {
            synchronized (HttpUtils.class) {
                utils = new HttpUtils();
            }
        }
        return utils;
    }

    /**
     * Posts only the package name. On code 0 it saves the WeChat app id, secret and product id in
     * SPUtils, which wechatLogin and feedback later send. It posts no event and only logs
     * failures, so callers see the outcome only by reading SPUtils afterwards.
     */
    public void wechatConfig(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.WECHAT_CONFIG);
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        // GsonUtil serialises the map into a JSON object. The Content-Type header added next tells
        // the server to read the body as JSON rather than as form fields.
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        // The request runs asynchronously, so this method returns before any reply. The callback
        // decides everything that happens to the result.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "wechat_config " + result);
                WechatConfigResult bean = GsonUtil.stringToObject(result, WechatConfigResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        SPUtils.getInstance(context).setWechatAppId(bean.getData().getAppId());
                        SPUtils.getInstance(context).setWechatSecret(bean.getData().getAppSecret());
                        SPUtils.getInstance(context).setProductId(bean.getData().getProductId());
                    } else if (10020 == bean.getCode() || 10021 == bean.getCode()) {
                        refreshToken(context);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "wechat_config " + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Asks for a proxy string of the given type and stores it under the SPUtils key that matches
     * the type. A ProxyEvent reports the result: data with true on code 0, null with false on an
     * unparsable reply, and null with false plus the exception text on a network error.
     */
    public void proxyConfig(Context context, int type) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.PROXY);
        Map<String, Object> map = new HashMap<>();
        // The package name goes out under two keys that differ only in letter case. Both are part
        // of the body, so removing either one changes what the server receives.
        map.put("packAgeName", context.getPackageName());
        map.put("packageName", context.getPackageName());
        map.put("type", type);
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "proxy_config " + result);
                ProxyConfigResult bean = GsonUtil.stringToObject(result, ProxyConfigResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // A type that matches neither constant still reaches the success event
                        // below, but nothing is stored for it.
                        switch (type) {
                            case Const.USER_PROXY:
                                SPUtils.getInstance(context).setUserProxy(bean.getData());
                                break;
                            case Const.PRIVATE_PROXY:
                                SPUtils.getInstance(context).setPrivateProxy(bean.getData());
                                break;
                        }
                        EventBus.getDefault().post(new ProxyEvent(bean.getData(), true, null));
                    } else if (10020 == bean.getCode() || 10021 == bean.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    EventBus.getDefault().post(new ProxyEvent(null, false, null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                EventBus.getDefault().post(new ProxyEvent(null, false, ex.toString()));
                Log.e("leon_log", "proxy_config " + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Sends the same request body as proxyConfig but reads the raw data field with org.json
     * instead of a result class. It stores the string on MyApp rather than in SPUtils and passes
     * it to the listener. The reply code is never checked, so any reply with a data key counts as
     * a result, even one carrying an error code.
     */
    public void proxy(Context context, int type, OnProxyListener listener) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.PROXY);
        Map<String, Object> map = new HashMap<>();
        map.put("packAgeName", context.getPackageName());
        map.put("packageName", context.getPackageName());
        map.put("type", type);
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("proxy_config", "proxy_config " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without a data key stores nothing and does not call the listener.
                    // Errors reach only the log, so a caller relying on the listener alone can
                    // wait indefinitely.
                    if (jsonObject.has("data")) {
                        String data = jsonObject.getString("data");
                        switch (type) {
                            case Const.USER_PROXY:
                                MyApp.getInstance().setUserProxy(data);
                                break;
                            case Const.PRIVATE_PROXY:
                                MyApp.getInstance().setPrivacyProxy(data);
                                break;
                        }

                        Log.e("proxy_config", "data " + data);
                        if (listener != null) {
                            listener.onProxy(data);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is rethrown as an unchecked exception from inside
                    // the success callback. The listener is not called on that path.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "proxy_config " + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Trades a WeChat auth code for a user session. On code 0 it stores the user id, nickname,
     * avatar URL, token and refresh token, then posts a successful WechatLoginResultEvent. The
     * listener gets the raw reply text on every success callback, whatever the code or whether it
     * parsed, so it must check the code itself. Only a network error posts the failed event.
     */
    public void wechatLogin(Context context, String code, OnHttpListener listener) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.WECHAT_LOGIN);
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("code", code);
        // productId is read from SPUtils, where wechatConfig stores it. If that reply has not
        // arrived yet, whatever SPUtils currently holds is sent.
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("packageName", context.getPackageName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        Log.d("wechat_login", "微信登录入参 " + GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("wechat_login", "微信登录 " + result);
                WechatLoginResult bean = GsonUtil.stringToObject(result, WechatLoginResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // All six session values are written before the event is posted.
                        // Subscribers that read SPUtils on the event therefore see the new session
                        // in full.
                        SPUtils.getInstance(context).setLoginSuccess(true);
                        SPUtils.getInstance(context).setUserId(bean.getData().getId());
                        SPUtils.getInstance(context).setUserName(bean.getData().getNickname());
                        SPUtils.getInstance(context).setUserAvatar(bean.getData().getHeadImgUrl());
                        SPUtils.getInstance(context).setUserToken(bean.getData().getToken());
                        SPUtils.getInstance(context).setUserRefreshToken(bean.getData().getRefreshToken());
                        EventBus.getDefault().post(new WechatLoginResultEvent(true, null));
                    } else if (10020 == bean.getCode() || 10021 == bean.getCode()) {
                        refreshToken(context);
                    }
                }
                // The listener call sits outside the code checks. It runs for code 0, for 10020 or
                // 10021 after the refresh starts, and for replies GsonUtil could not parse.
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("wechat_login", "微信登录 " + ex.toString());
                EventBus.getDefault().post(new WechatLoginResultEvent(false, "登录失败"));
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Sends the stored token as a header with no body. On code 0 it clears the login flag and
     * every stored user field, then posts a successful LogoutResultEvent. An unparsable reply or a
     * network error posts a failed event. Other non-zero codes, including 10020 and 10021, post
     * none.
     */
    public void logout(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.LOG_OUT);
        // The token is cleared locally only after a code 0 reply. The header therefore still
        // carries the live token while the request is in flight.
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "logout " + result);
                BaseResult bean = GsonUtil.stringToObject(result, BaseResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        SPUtils.getInstance(context).setLoginSuccess(false);
                        // Fields are set to null, not removed. refreshToken and adConfig test the
                        // user id with TextUtils.isEmpty, so after this they treat the user as
                        // logged out.
                        SPUtils.getInstance(context).setUserToken(null);
                        SPUtils.getInstance(context).setUserId(null);
                        SPUtils.getInstance(context).setUserAvatar(null);
                        SPUtils.getInstance(context).setUserName(null);
                        SPUtils.getInstance(context).setUserRefreshToken(null);
                        SPUtils.getInstance(context).setUserRemark(null);
                        EventBus.getDefault().post(new LogoutResultEvent(true, "退出登录成功"));
                    } else if (10020 == bean.getCode() || 10021 == bean.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    EventBus.getDefault().post(new LogoutResultEvent(false, "退出登录失败"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "logout " + ex.toString());
                EventBus.getDefault().post(new LogoutResultEvent(false, "退出登录失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same flow as logout but against the LOG_OFF endpoint, posting LogoffResultEvent instead. On
     * success it clears the same seven SPUtils values, and it reports failure only for unparsable
     * replies and network errors.
     */
    public void logoff(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.LOG_OFF);
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "logoff " + result);
                BaseResult bean = GsonUtil.stringToObject(result, BaseResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        SPUtils.getInstance(context).setLoginSuccess(false);
                        SPUtils.getInstance(context).setUserToken(null);
                        SPUtils.getInstance(context).setUserId(null);
                        SPUtils.getInstance(context).setUserAvatar(null);
                        SPUtils.getInstance(context).setUserName(null);
                        SPUtils.getInstance(context).setUserRefreshToken(null);
                        SPUtils.getInstance(context).setUserRemark(null);
                        EventBus.getDefault().post(new LogoffResultEvent(true, "注销账号成功"));
                    } else if (10020 == bean.getCode() || 10021 == bean.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    EventBus.getDefault().post(new LogoffResultEvent(false, "注销账户失败"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "logoff " + ex.toString());
                EventBus.getDefault().post(new LogoffResultEvent(false, "注销账户失败"));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Posts the feedback text, its type and the contact address together with product, device,
     * channel and oaid data. The outcome goes to the listener, decided by reading the code field
     * with org.json instead of a result class.
     */
    public void feedback(Context context, String content, String feedbackType, String email, OnFeedbackListener listener) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.FEED_BACK);
        Map<String, Object> map = new HashMap<>();
        map.put("contactInformation", email);
        // Keys are sent exactly as spelled here. The server matches on the literal strings, so
        // changing the spelling changes the request body.
        map.put("feedbackContennt", content);
        map.put("type", feedbackType);
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVesrion", Utils.getInstance().getVersion(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("leon_log", "feedback " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Code 0 calls onSuccess. Any other code, a missing code field, or a body that
                    // fails to parse calls onError, so the listener hears exactly once per success
                    // callback.
                    if (jsonObject.has("code")) {
                        if (jsonObject.getInt("code") == 0) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("leon_log", "feedback " + ex.toString());
                // Only the network-error path posts a FeedbackResultEvent. Server replies,
                // including rejections, reach the caller through the listener alone.
                EventBus.getDefault().post(new FeedbackResultEvent(false, "提交反馈失败"));
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fetches guide data and answers every success or error callback with a GuideEvent. It posts
     * true with the data when the reply parses with code 0, and false with null otherwise. Codes
     * 10020 and 10021 fall into the failure branch and do not start a token refresh here.
     */
    public void guideConfig(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.GUIDE_CONFIG);
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("guide_config", result);
                GuideConfigResult bean = GsonUtil.stringToObject(result, GuideConfigResult.class);
                if (bean != null && bean.getCode() == 0) {
                    EventBus.getDefault().post(new GuideEvent(true, bean.getData()));
                } else {
                    EventBus.getDefault().post(new GuideEvent(false, null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("guide_config", ex.toString());
                EventBus.getDefault().post(new GuideEvent(false, null));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Loads the VIP plans with the user token, decides which plans start selected, and posts them
     * in a VipEvent with true. Every failure posts VipEvent with null and false. That includes a
     * non-zero code, which also starts a refresh when it is 10020 or 10021, an unparsable reply
     * and a network error.
     */
    public void vipList(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.VIP_LIST);
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("vip_list", result);
                VipResult bean = GsonUtil.stringToObject(result, VipResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // Every plan whose isRecommend is "1" gets selected, and the flag records
                        // whether any did. For example, flags 0,1,0 select only the second plan;
                        // 0,0 selects none in the loop, so the first plan is chosen below; 1,1
                        // selects both.
                        boolean isSelected = false;
                        for (Vip vip : bean.getData()) {
                            if (vip.getIsRecommend().equals("1")) {
                                vip.setSelected(true);
                                isSelected = true;
                            }
                        }
                        if (!isSelected) {
                            bean.getData().get(0).setSelected(true);
                        }
                        EventBus.getDefault().post(new VipEvent(bean.getData(), true));
                    } else {
                        if (10020 == bean.getCode() || 10021 == bean.getCode()) {
                            refreshToken(context);
                        }
                        EventBus.getDefault().post(new VipEvent(null, false));
                    }
                } else {
                    EventBus.getDefault().post(new VipEvent(null, false));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("vip_list", ex.toString());
                EventBus.getDefault().post(new VipEvent(null, false));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Creates a WeChat Pay order for the plan id, sent as id with the package, device id and
     * channel, and the user token in the header. Success is tested against code 200 here, not the
     * 0 used by most other replies in this class. Only a 200 reply posts WechatPayOrderEvent with
     * the pay info; codes other than 200, 10020 and 10021 post nothing.
     */
    public void wechatPayOrder(Context context, long vip_id) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.WECHAT_PAY_ORDER);
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", vip_id);
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        String body = GsonUtil.objectToString(map);
        Log.d("wechat_pay_order", body);
        params.setBodyContent(body);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("wechat_pay_order", result);
                WxPayInfoResult bean = GsonUtil.stringToObject(result, WxPayInfoResult.class);
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        EventBus.getDefault().post(new WechatPayOrderEvent(true, "成功", bean.getData()));
                    } else if (10020 == bean.getCode() || 10021 == bean.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    // An unparsable reply posts a failed event with no message and no data, unlike
                    // the network-error path below, which includes the exception text.
                    EventBus.getDefault().post(new WechatPayOrderEvent(false, null, null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("wechat_pay_order", ex.toString());
                EventBus.getDefault().post(new WechatPayOrderEvent(false, ex.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Mirrors wechatPayOrder for Alipay, with the same body and header and the same 200 success
     * test. A success posts AliPayOrderEvent with the order data. An unparsable reply or network
     * error posts a failed event, and 10020 or 10021 only starts a refresh.
     */
    public void aliPayOrder(Context context, long id) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.ALI_PAY_ORDER);
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("id", id);
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        String body = GsonUtil.objectToString(map);
        Log.d("alipay_order", body);
        params.setBodyContent(body);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("alipay_order", result);
                AliPayResult bean = GsonUtil.stringToObject(result, AliPayResult.class);
                if (bean != null) {
                    if (200 == bean.getCode()) {
                        EventBus.getDefault().post(new AliPayOrderEvent(true, "成功", bean.getData()));
                    } else if (10020 == bean.getCode() || 10021 == bean.getCode()) {
                        refreshToken(context);
                    }
                } else {
                    EventBus.getDefault().post(new AliPayOrderEvent(false, null, null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("alipay_order", ex.toString());
                EventBus.getDefault().post(new AliPayOrderEvent(false, ex.toString(), null));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Asks the server for a URL and passes it, with the context, to OaidUtils.initOaid. Only the
     * code 0 path posts nothing from this method. Every other reply or error posts
     * SplashOaidEvent, so its subscribers learn that the lookup ended without a URL.
     */
    public void oaidConfig(Context context) {
        Log.e("splash_aty", "**************** oaidConfig ");
        RequestParams params = new RequestParams(Const.BASE_URL + Const.OAID_CONFIG);
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("oaid_config", result);
                OaidConfigResult bean = GsonUtil.stringToObject(result, OaidConfigResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // The numbered debug messages show which outcome ran: 1 code 0, 2 codes
                        // 10020 or 10021, 3 any other code, 4 an unparsable reply, 5 a network
                        // error.
                        Log.d("oaid_config", "1");
                        String url = bean.getData().getUrl();
                        OaidUtils.getInstance().initOaid(context, url);
                    } else if (10020 == bean.getCode() || 10021 == bean.getCode()) {
                        Log.d("oaid_config", "2");
                        refreshToken(context);
                        EventBus.getDefault().post(new SplashOaidEvent());
                    } else {
                        Log.d("oaid_config", "3");
                        EventBus.getDefault().post(new SplashOaidEvent());
                    }
                } else {
                    Log.d("oaid_config", "4");
                    EventBus.getDefault().post(new SplashOaidEvent());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("oaid_config", ex.toString());
                Log.d("oaid_config", "5");
                EventBus.getDefault().post(new SplashOaidEvent());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fetches the app record and copies it into MyApp static fields. The product id and
     * registration code are copied unconditionally. The ad app id, Umeng key and AdSpark id are
     * copied only when non-empty, so an empty server value leaves the earlier one in place. The
     * mailbox is stored in SPUtils. The listener gets the raw reply whether or not it parsed.
     */
    public void getAppInfo(Context context, OnAppInfoListener listener) {
        Log.e("getAppInfo", "**************** getAppInfo ");
        RequestParams params = new RequestParams(Const.BASE_URL + InterfaceUrl.pullAPPInfo.PATH);
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("getAppInfo", result);
                AppInfoEntity bean = GsonUtil.stringToObject(result, AppInfoEntity.class);
                if (bean != null) {
                    // adConfig sends MyApp.AD_App_id, and saveAppInfo and vpn send
                    // MyApp.PRODUCT_ID. Those calls carry the server's values only if they run
                    // after this reply has been handled.
                    MyApp.PRODUCT_ID = bean.getData().getId();
                    MyApp.ICP_NUM = bean.getData().getRegisterCode();
                    if (!TextUtils.isEmpty(bean.getData().getAppId()))
                        MyApp.AD_App_id = bean.getData().getAppId();
                    if (!TextUtils.isEmpty(bean.getData().getUmAppId()))
                        MyApp.umeng_App_Key = bean.getData().getUmAppId();
                    if (!TextUtils.isEmpty(bean.getData().getAdSparkId()))
                        MyApp.AdSpark_AppID = bean.getData().getAdSparkId();
                    SPUtils.getInstance(context).setEmail(bean.getData().getMailbox());
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Loads a list of items, takes a frame from each item's URL as its bitmap, and hands the
     * finished list to MyApp. Network errors and unparsable replies are dropped without any
     * notice, and MyApp keeps whatever list it had before.
     */
    public void getPdf(Context context) {
        Log.e("getPdf", "**************** getPdf ");
        RequestParams params = new RequestParams(Const.BASE_URL + InterfaceUrl.getPdf.PATH);
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("getPdf", result);
                PdfEntity bean = GsonUtil.stringToObject(result, PdfEntity.class);
                if (bean != null) {
                    // The frames are read over the network, so off the main thread; the list is
                    // handed on back on it.
                    x.task().run(() -> {
                        // Items are handled one after another, and each getVideoThumbnail call
                        // reads the remote media, so total time grows with list length. An item
                        // whose frame fails keeps a null bitmap and stays in the list.
                        for (PdfBean pdfBean : bean.getData()) {
                            pdfBean.setBitmap(getVideoThumbnail(pdfBean.getUrl()));
                        }
                        x.task().post(() -> MyApp.getInstance().setPdfBeans(bean.getData()));
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Opens the remote URL with MediaMetadataRetriever, passing an empty header map, and returns
     * the frame that getFrameAtTime picks when given no time. Any exception from opening or
     * reading gives null instead of failing the caller's loop.
     */
    private Bitmap getVideoThumbnail(String url){
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            //根据url获取视频
            mmr.setDataSource(url, new HashMap());
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return mmr.getFrameAtTime();
        } catch (Exception e) {
            System.out.println("获取网络视频封面失败");
            return null;
        } finally {
            // release runs in finally, so the retriever is freed after both the frame and the null
            // path. It has its own try so that a failing release cannot replace the value being
            // returned.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests ad placement settings for the device, channel, oaid and the ad app id that
     * getAppInfo set. Each returned AdConfig is routed by its position number into SPUtils keys or
     * MyApp fields, and positions missing from the switch are ignored. AdConfigEvent is posted
     * after every success or error callback, whatever the code. Subscribers must read SPUtils and
     * MyApp to learn what changed.
     */
    public void adConfig(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.AD_CONFIG);
        Map<String, Object> map = new HashMap<>();
        // The stored oaid is sent twice, once as personnel and again as fileId below.
        map.put("personnel", SPUtils.getInstance(context).getOaid());
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("appId", MyApp.AD_App_id);
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("version", Utils.getInstance().getVersion(context));
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        // A user who never logged in, or whose id logout or logoff cleared, sends no userId key at
        // all.
        if (!TextUtils.isEmpty(SPUtils.getInstance(context).getUserId()))
            map.put("userId", SPUtils.getInstance(context).getUserId());
        Log.e("ad_config", GsonUtil.objectToString(map));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("ad_config", result);
                AdConfigResult bean = GsonUtil.stringToObject(result, AdConfigResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        List<AdConfig> list = bean.getData();
                        // A missing or empty list changes nothing, so settings from an earlier
                        // reply stay in SPUtils.
                        if (list != null && list.size() > 0) {
                            for (AdConfig item : list) {
                                Log.d("ad_config", GsonUtil.objectToString(item));
                                // Positions 7 and 11 write MyApp fields instead of SPUtils.
                                // Position 3 also saves an open time in seconds and 17 a show
                                // time, while the other listed positions save only an ad space id
                                // and a show flag.
                                switch (item.getPosition()) {
                                    case 1://开屏页配置
                                        SPUtils.getInstance(context).setSplashAd(item.getAdSpaceId());
                                        SPUtils.getInstance(context).setSplashAdShow(item.isAdShow());
                                        break;
                                    case 3:
                                        SPUtils.getInstance(context).setBackgroudAd(item.getAdSpaceId());
                                        SPUtils.getInstance(context).setBackgroundAdShow(item.isAdShow());
                                        SPUtils.getInstance(context).setBackgroundAdTime(item.getAdOpenTimeSeconds());
                                        break;
                                    case 7:
                                        MyApp.getInstance().ad_boo2_7 = item.isAdShow();
                                        MyApp.getInstance().showAdId2_7 = item.getAdSpaceId();
                                        break;
                                    case 10://后台切换回来的开屏广告
                                        SPUtils.getInstance(context).setBackgroundFlashAdId(item.getAdSpaceId());
                                        SPUtils.getInstance(context).setBackgroundFlashAdShow(item.isAdShow());
                                        break;
                                    case 11:
                                        MyApp.getInstance().ad_boo11 = item.isAdShow();
                                        MyApp.getInstance().showAdId11 = item.getAdSpaceId();
                                        break;
                                    case 12:
                                        SPUtils.getInstance(context).setFlashAd(item.getAdSpaceId());
                                        SPUtils.getInstance(context).setHomeFlashAdShow(item.isAdShow());
                                        break;
                                    case 13://获取图片广告配置
                                        SPUtils.getInstance(context).setObtainImageAdId(item.getAdSpaceId());
                                        SPUtils.getInstance(context).setObtainImageAdShow(item.isAdShow());
                                        break;
                                    case 15://开屏二跳
                                        SPUtils.getInstance(context).setSplashSecondAdShow(item.isAdShow());
                                        SPUtils.getInstance(context).setSplashSecondAdId(item.getAdSpaceId());
                                        break;
                                    case 16://退出应用二跳
                                        SPUtils.getInstance(context).setExitAppAdId(item.getAdSpaceId());
                                        SPUtils.getInstance(context).setExitAppAdShow(item.isAdShow());
                                        break;
                                    case 17://定期广告
                                        SPUtils.getInstance(context).setAppLooperAdId(item.getAdSpaceId());
                                        SPUtils.getInstance(context).setAppLooperAdShow(item.isAdShow());
                                        SPUtils.getInstance(context).setAppLooperAdTime(item.getShowTime());
                                        break;
                                }
                            }
                        }
                    } else if (10020 == bean.getCode() || 10021 == bean.getCode()) {
                        refreshToken(context);
                    }
                }
                // Sits after the branches, so it also fires for non-zero codes, for 10020 or 10021
                // after the refresh starts, and for unparsable replies.
                EventBus.getDefault().post(new AdConfigEvent());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                EventBus.getDefault().post(new AdConfigEvent());
                Log.e("ad_config", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Reports product, device, version, channel and oaid data. The reply and any error are
     * ignored, so the server's answer has no effect on the app.
     */
    public void saveAppInfo(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.SAVE_APP_INFO);
        Map<String, Object> map = new HashMap<>();
        map.put("productId", MyApp.PRODUCT_ID);
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        String body = GsonUtil.objectToString(map);
        Log.d("save_app_info", body);
        params.setBodyContent(body);
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Gets a new token pair for the stored user id and overwrites both tokens in SPUtils on code
     * 0. Without a stored user id it returns before any request. The 10020 and 10021 branches
     * elsewhere call it without retrying their own request afterwards. A failed refresh is only
     * logged, and the old tokens stay.
     */
    public void refreshToken(Context context) {
        String userId = SPUtils.getInstance(context).getUserId();
        Log.d("refresh_token", "userId " + userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The path is written inline here, not taken from Const as most endpoints are.
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/refreshToken");
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        map.put("userId", SPUtils.getInstance(context).getUserId());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("refresh_token", result);
                RefreshTokenResult bean = GsonUtil.stringToObject(result, RefreshTokenResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        SPUtils.getInstance(context).setUserToken(bean.getData().getToken());
                        SPUtils.getInstance(context).setUserRefreshToken(bean.getData().getRefreshToken());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("refresh_token", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Posts the stored token to the VIP_OVER_TIME endpoint and only logs the reply or error. No
     * state is changed and no event is posted.
     */
    public void vipOverTime(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.VIP_OVER_TIME);
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("vip_over_time", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("vip_over_time", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fetches membership state with the stored token. On code 0 it stores the member flag and end
     * time. Any other code, including 10020 and 10021, leaves the stored values and starts no
     * refresh.
     */
    public void vipInfo(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.VIP_INFO);
        params.addHeader("token", SPUtils.getInstance(context).getUserToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("vip_info", result);
                VipInfoResult bean = GsonUtil.stringToObject(result, VipInfoResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        SPUtils.getInstance(context).setVip(bean.getData().isMember());
                        SPUtils.getInstance(context).setVipEndTime(bean.getData().getTime());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("vip_info", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Reports device data plus two optional flags, each sent as the string "1" when true and left
     * out when false. With isVpn true, code 0 marks the upload as done in SPUtils and then runs
     * adConfig. With isVpn false, SplashVpnEvent is posted after the success or error callback
     * whatever the reply.
     */
    public void vpn(Context context, boolean isVpn, boolean isTwoDot) {
        RequestParams params = new RequestParams(Const.BASE_URL + InterfaceUrl.vpnAndTwoDot.PATH);
        Map<String, Object> map = new HashMap<>();
        map.put("productId", MyApp.PRODUCT_ID);
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        // Example: vpn(ctx, false, true) sends isTwoDot only, and vpn(ctx, false, false) sends
        // neither key.
        if (isVpn) map.put("isVpn", "1");
        if (isTwoDot) map.put("isTwoDot", "1");
        String body = GsonUtil.objectToString(map);
        params.setBodyContent(body);
        params.addHeader("Content-Type", "application/json");
        Log.e("app_vpn", body);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("app_vpn", result);
                BaseResult bean = GsonUtil.stringToObject(result, BaseResult.class);
                if (bean != null) {
                    // The isVpn true path posts no SplashVpnEvent. Its follow-up is adConfig,
                    // which posts AdConfigEvent once its own reply arrives.
                    if (bean.getCode() == 0 && isVpn) {
                        SPUtils.getInstance(context).setVpnHttpUp(true);
                        adConfig(context);
                    }
                }
                if (!isVpn) {
                    EventBus.getDefault().post(new SplashVpnEvent());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("app_vpn", ex.toString());
                if (!isVpn) {
                    EventBus.getDefault().post(new SplashVpnEvent());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fetches feature switches and acts only on scene 5, storing its show flag as the setting for
     * ad SDK initialisation. Other scenes pass through without effect. The raw reply goes to the
     * listener on every success callback, and network errors go to listener.onError.
     */
    public void getFeatureList(Context context, OnFeatureListener listener) {
        RequestParams params = new RequestParams(Const.BASE_URL + InterfaceUrl.getfeatureList.PATH);
        Map<String, Object> map = new HashMap<>();
        // productId comes from SPUtils, filled by wechatConfig, while saveAppInfo and vpn send
        // MyApp.PRODUCT_ID from getAppInfo.
        map.put("productId", SPUtils.getInstance(context).getProductId());
        map.put("packageName", context.getPackageName());
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("deviceVersion", DeviceUtils.getSDKVersionName());
        map.put("versionNumber", Utils.getInstance().getVersion(context));
        map.put("agentId", Utils.getInstance().getChannelName(context));
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("feature_list", result);
                FeatureResult bean = GsonUtil.stringToObject(result, FeatureResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        // An empty list skips the loop, and the listener is still called below.
                        if (bean.getData().size() > 0) {
                            for (Feature feature : bean.getData()) {
                                switch (feature.getScene()) {
                                    case 5://广告SDK初始化
                                        Log.e("feature_list", "是否初始化AdSDK " + feature.isShow());
                                        SPUtils.getInstance(context).setAdSDKInit(feature.isShow());
                                        break;
                                }
                            }
                        }
                    }
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("feature_list", ex.toString());
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Fetches scene settings with a GET request. Only type 1 entries change state: sceneType 1
     * stores the id, status, benefit, frequency, interval and remaining time; sceneType 2 and 3
     * store the id and status under the float and fixed keys. Types 2 and 3, and sceneType 4, only
     * log.
     */
    public void sceneConfig(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.SCENE_CONFIG);
        // For a GET, addParameter puts these values on the query string rather than in a JSON
        // body.
        params.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());
        params.addParameter("fileId", SPUtils.getInstance(context).getOaid());
        params.addParameter("packageName", context.getPackageName());
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("scene_info", result);
                SceneConfigResult bean = GsonUtil.stringToObject(result, SceneConfigResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        for (SceneConfig item : bean.getData()) {
                            switch (item.getType()) {
                                case 1:
                                    // The four sceneType tests are separate ifs, but an entry has
                                    // one sceneType, so at most one of them runs per entry.
                                    if (item.getSceneType() == 1) {
                                        SPUtils.getInstance(context).setAdSceneConfigId(item.getId());
                                        SPUtils.getInstance(context).setAdSceneStatus(item.getStatus());
                                        SPUtils.getInstance(context).setMarketCommentBenefit(item.getBenefit());
                                        SPUtils.getInstance(context).setMarketCommentShowCount(item.getFrequency());
                                        SPUtils.getInstance(context).setAdSceneLooperSecond(item.getIntervalTime());
                                        SPUtils.getInstance(context).setMarketCommentDisTime(item.getRemainTime());
                                        //sceneType     1-弹窗 2-浮标 3-固定菜单 4-无类型
                                        //type          1-评价
                                    }
                                    if (item.getSceneType() == 2) {
                                        Log.d("2浮标", "");
                                        SPUtils.getInstance(context).setAdSceneFloatId(item.getId());
                                        SPUtils.getInstance(context).setAdSceneFloatStatus(item.getStatus());
                                    }
                                    if (item.getSceneType() == 3) {
                                        Log.d("3固定菜单", "");
                                        SPUtils.getInstance(context).setAdSceneFixedId(item.getId());
                                        SPUtils.getInstance(context).setAdSceneFixedStatus(item.getStatus());
                                    }
                                    if (item.getSceneType() == 4) {
                                        Log.d("4无类型", "");
                                    }
                                    break;
                                // Cases 2 and 3 only write debug logs, and no setting is stored
                                // for them.
                                case 2:
                                    if (item.getSceneType() == 1) {
                                        Log.d("1弹窗", "1");
                                    }
                                    if (item.getSceneType() == 2) {
                                        Log.d("2浮标", "");
                                    }
                                    if (item.getSceneType() == 3) {
                                        Log.d("3固定菜单", "");
                                    }
                                    if (item.getSceneType() == 4) {
                                        Log.d("4无类型", "");
                                    }
                                    break;
                                case 3:
                                    if (item.getSceneType() == 1) {
                                        Log.d("1弹窗", "");
                                    }
                                    if (item.getSceneType() == 2) {
                                        Log.d("2浮标", "");
                                    }
                                    if (item.getSceneType() == 3) {
                                        Log.d("3固定菜单", "");
                                    }
                                    if (item.getSceneType() == 4) {
                                        Log.d("4无类型", "");
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_info", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Sends the scene id as sceneGuideId together with the device id and oaid. The raw reply or
     * the error goes to the listener unchanged.
     */
    public void sceneSave(Context context, String config_id, OnHttpListener listener) {
        RequestParams params = new RequestParams(Const.BASE_URL + Const.SCENE_SAVE);
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("fileId", SPUtils.getInstance(context).getOaid());
        map.put("sceneGuideId", config_id);
        String body = GsonUtil.objectToString(map);
        params.setBodyContent(body);
        params.addHeader("Content-Type", "application/json");
        Log.d("scene_save", "入参 " + body);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("scene_save", result);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_save", ex.toString());
                if (listener != null) {
                    listener.onError(ex);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Puts the package name in the URL path of a GET request. On code 0 it stores the returned
     * data as the market-comment praise setting.
     */
    public void scenePraise(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/scene/praise/" + context.getPackageName());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("scene_praise", result);
                ScenePraiseResult bean = GsonUtil.stringToObject(result, ScenePraiseResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        SPUtils.getInstance(context).setMarketCommentPraise(bean.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("scene_praise", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Sends a GET with the device id, oaid, channel and package as query parameters. On code 0 it
     * stores the boolean data as the market-commented flag.
     */
    public void expireStatus(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + InterfaceUrl.getIsDelay.PATH);
        params.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());
        params.addParameter("fileId", SPUtils.getInstance(context).getOaid());
        params.addParameter("channel", Utils.getInstance().getChannelName(context));
        params.addParameter("packageName", context.getPackageName());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ExpireStatusResult bean = GsonUtil.stringToObject(result, ExpireStatusResult.class);
                if (bean != null) {
                    if (bean.getCode() == 0) {
                        SPUtils.getInstance(context).setMarketCommented(bean.isData());
                    }
                }
                Log.d("expire_status", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("expire_status", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Looks for models whose name equals the fixed label and, inside each, classifications with
     * the same label, then calls getMaterialList for every match. Several matches start several
     * requests, and the last non-empty reply to arrive decides MyApp.materialList.
     */
    public void getMaterialType(Context context) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getModelAndClassification");
        Map<String, Object> map = new HashMap<>();
        map.put("packageName", context.getPackageName());
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MaterialEntity bean = GsonUtil.stringToObject(result, MaterialEntity.class);
                if (bean.getData() != null && !bean.getData().isEmpty()) {
                    for (MaterialBean item : bean.getData()) {
                        if (item.getModelName().equals("相机贴纸")){
                            for (MaterialBean sub : item.getModelClassification()){
                                if (sub.getClassificationName().equals("相机贴纸")){
                                    getMaterialList(item.getModelId(),sub.getClassificationId());
                                }
                            }
                        }
                    }
                }
                Log.d("expire_status", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("expire_status", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Loads materials for one model and classification. When the reply holds a non-empty list, it
     * replaces MyApp.materialList with a new list. An empty or missing list leaves the old one in
     * place.
     */
    public void getMaterialList(String modelId, String classificationId) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/getMaterial");
        Map<String, Object> map = new HashMap<>();
        map.put("modelId", modelId);
        map.put("classificationId", classificationId);
        params.setBodyContent(GsonUtil.objectToString(map));
        params.addHeader("Content-Type", "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MaterialEntity bean = GsonUtil.stringToObject(result, MaterialEntity.class);
                if (bean.getData() != null && !bean.getData().isEmpty()) {
                    MyApp.getInstance().materialList = new ArrayList<>();
                    // An empty MaterialBean takes the first slot, followed by the server items.
                    // For example, three returned items give a list of four, with index 0 blank,
                    // so each server item sits one index higher than in the reply.
                    MyApp.getInstance().materialList.add(new MaterialBean());
                    MyApp.getInstance().materialList.addAll(bean.getData());
                }
                Log.d("expire_status", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("expire_status", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Callback for getAppInfo. onSuccess gets the raw JSON text after the MyApp fields have been
     * set, and onError gets the network exception.
     */
    public interface OnAppInfoListener {
        void onSuccess(String result);

        void onError(Throwable ex);
    }

    /**
     * Callback for getFeatureList with the same shape. onSuccess gets the raw reply after the ad
     * SDK flag is stored, and onError gets the exception.
     */
    public interface OnFeatureListener {
        void onSuccess(String result);

        void onError(Throwable ex);
    }
}
