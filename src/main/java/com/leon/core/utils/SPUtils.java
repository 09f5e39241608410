/*
 * Persists the app's user, login, ad-placement, settings and app-store review state as key-value
 * pairs in one private SharedPreferences file. getInstance returns a single shared object and runs
 * init on every call; init opens the file and one Editor the first time and keeps both in static
 * fields for the rest of the process. Each setter puts one key through that shared Editor and
 * commits it before returning, and each getter reads the same key straight from the file with a
 * fixed default for a key never written. getMarketCommentTime is the one method that derives a
 * result, combining a stored start time with a stored interval.
 */
package com.leon.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

public class SPUtils {

    /**
     * Created lazily by getInstance and not replaced once assigned, so every caller gets the same
     * object.
     */
    private static SPUtils utils;
    /**
     * Opened by init from the first Context passed in; contexts given to later getInstance calls
     * do not change which file is used.
     */
    private static SharedPreferences sp;
    /**
     * A single Editor taken once from sp and reused by every setter, each of which commits right
     * after its one put.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Setters and getters dereference sp and editor, which only init assigns, so an instance must
     * be obtained here before any of them is called.
     */
    public static SPUtils getInstance(Context context) {
        if (utils == null) {
            synchronized (SPUtils.class) {
                utils = new SPUtils();
            }
        }
        // Runs on every call but does work only while sp or editor is still null, so the context
        // argument matters only until the first initialization.
        init(context);
        return utils;
    }

    private static void init(Context context) {
        if (sp == null) {
            // The name is the package name from its last dot onward, dot included; for example a
            // package a.b.c gives a file named .c.
            String spName = context.getPackageName();
            spName = spName.substring(spName.lastIndexOf("."));
            Log.d("leon_log", "spName " + spName);
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        if (editor == null) {
            // Obtained after sp is set, because the Editor belongs to that particular preferences
            // file.
            editor = sp.edit();
        }
    }

    /***
     * 设置邮箱地址
     */
    public void setEmail(String email) {
        editor.putString("email", email);
        // commit writes synchronously on the calling thread and returns a success flag that is
        // ignored here; every setter below follows this same put-then-commit pattern.
        editor.commit();
    }

    /***
     * 获取邮箱地址
     */
    public String getEmail() {
        // Returns null until setEmail has stored a value; every String getter in this class
        // defaults to null in the same way.
        return sp.getString("email",null);
    }

    /****
     * 设置微信APPID
     */
    public void setWechatAppId(String appId) {
        editor.putString("wechat_appid", appId);
        // Stored under wechat_appid and read back by getWechatAppId.
        editor.commit();
    }

    /***
     * 获取微信APPID
     */
    public String getWechatAppId() {
        return sp.getString("wechat_appid",null);
    }

    /******
     * 设置微信密钥
     */
    public void setWechatSecret(String secret) {
        editor.putString("wechat_secret", secret);
        // Kept as plain text under wechat_secret, like every other value in this file.
        editor.commit();
    }

    /***
     * 获取微信密钥
     */
    public String getWechatSecret() {
        return sp.getString("wechat_secret",null);
    }

    /***
     * 设置商品号
     */
    public void setProductId(String productId) {
        editor.putString("product_id", productId);
        // getProductId reads product_id with a null default.
        editor.commit();
    }

    /******
     * 获取商品号
     */
    public String getProductId() {
        return sp.getString("product_id",null);
    }

    /***
     * 用户是否已经同意了用户协议与隐私政策
     */
    public void setUserAgree(boolean isAgree) {
        editor.putBoolean("user_agree", isAgree);
        editor.commit();
    }

    /**
     * Reads user_agree with false as the default, so a fresh install counts as not having agreed
     * until setUserAgree(true) is committed.
     */
    public boolean getUserAgree() {
        return sp.getBoolean("user_agree", false);
    }

    /***
     * 登录成功
     */
    public void setLoginSuccess(boolean isSuccess) {
        editor.putBoolean("login_success", isSuccess);
        editor.commit();
    }

    /****
     * 获取是否登录成功
     */
    public boolean getLoginSuccess() {
        // A missing login_success key reads as false, so a fresh install counts as logged out.
        return sp.getBoolean("login_success", false);
    }

    /***
     * 用户id
     */
    public void setUserId(String userId) {
        editor.putString("user_id", userId);
        editor.commit();
    }

    /***
     * 获取用户id
     */
    public String getUserId() {
        // Null when no id has been stored, which callers must handle.
        return sp.getString("user_id",null);
    }

    /****
     * 用户名称
     */
    public void setUserName(String userName) {
        editor.putString("user_name", userName);
        editor.commit();
    }

    /***
     * 获取用户名称
     */
    public String getUserName() {
        return sp.getString("user_name",null);
    }

    /***
     * 用户头像
     */
    public void setUserAvatar(String userAvatar) {
        editor.putString("user_avatar", userAvatar);
        editor.commit();
    }

    /***
     * 获取用户头像
     */
    public String getUserAvatar() {
        return sp.getString("user_avatar",null);
    }

    /***
     * 用户备注
     */
    public void setUserRemark(String remark) {
        editor.putString("user_remark", remark);
        editor.commit();
    }

    /**
     * 获取用户备注
     */
    public String getUserRemark() {
        return sp.getString("user_remark",null);
    }

    /**
     * 登录成功保存用户的token
     */
    public void setUserToken(String token) {
        editor.putString("user_token", token);
        // The token and the refresh token live under separate keys, user_token and
        // user_refresh_token, and each setter commits only its own key.
        editor.commit();
    }

    /***
     * 获取用户的token
     */
    public String getUserToken() {
        return sp.getString("user_token",null);
    }

    /***
     * 用户刷新token
     */
    public void setUserRefreshToken(String refreshToken) {
        editor.putString("user_refresh_token", refreshToken);
        editor.commit();
    }

    /***
     * 获取刷新用户的token
     */
    public String getUserRefreshToken() {
        return sp.getString("user_refresh_token",null);
    }

    /***
     * 新手引导是否显示
     */
    public void setGuideIsShow(boolean isShow) {
        editor.putBoolean("guide_is_show", isShow);
        editor.commit();
    }

    /***
     * 获取新手引导是否显示
     */
    public boolean getGuideIsShow() {
        // false until setGuideIsShow writes guide_is_show.
        return sp.getBoolean("guide_is_show",false);
    }

    /****
     * 设置是否显示农历
     */
    public void setCalendarShowLunar(boolean isShow) {
        editor.putBoolean("calendar_show_lunar", isShow);
        editor.commit();
    }

    /****
     * 获取是否显示农历
     */
    public boolean getCalendarShowLunar() {
        // The lunar display defaults to off when calendar_show_lunar has never been written.
        return sp.getBoolean("calendar_show_lunar",false);
    }

    /****
     * 缓存OAID
     */
    public void setOaid(String oaid) {
        editor.putString("oaid", oaid);
        editor.commit();
    }

    /***
     * 获取OAID
     */
    public String getOaid() {
        // Null until setOaid has cached a value.
        return sp.getString("oaid",null);
    }

    /***
     * 设置开屏广告ID
     */
    public void setSplashAd(String ad_id) {
        editor.putString("splash_ad_id", ad_id);
        editor.commit();
    }

    /****
     * 获取开屏广告ID
     */
    public String getSplashAd() {
        return sp.getString("splash_ad_id",null);
    }

    /****
     * 保存背景广告ID
     */
    public void setBackgroudAd(String ad_id) {
        editor.putString("background_ad", ad_id);
        // The setter and getBackgroundAd share the key background_ad.
        editor.commit();
    }

    /***
     * 获取背景广告ID
     */
    public String getBackgroundAd() {
        return sp.getString("background_ad",null);
    }

    /**
     * 设置闪屏广告ID
     */
    public void setFlashAd(String ad_id) {
        editor.putString("flash_ad", ad_id);
        editor.commit();
    }

    /***
     * 获取闪屏广告id
     */
    public String getFlashAd() {
        return sp.getString("flash_ad",null);
    }

    /***
     * 设置开屏广告是否显示
     */
    public void setSplashAdShow(boolean isShow) {
        editor.putBoolean("splash_ad_show", isShow);
        editor.commit();
    }

    /***
     * 获取开屏广告是否显示
     */
    public boolean getSplashAdShow() {
        // A never-written splash_ad_show flag reads as false.
        return sp.getBoolean("splash_ad_show",false);
    }

    /***
     * 设置背景广告是否显示
     */
    public void setBackgroundAdShow(boolean isShow) {
        editor.putBoolean("background_ad_show", isShow);
        editor.commit();
    }

    /***
     * 获取背景广告是否显示
     */
    public boolean getBackgroundAdShow() {
        return sp.getBoolean("background_ad_show",false);
    }

    /***
     * 设置首页闪屏广告是否显示
     */
    public void setHomeFlashAdShow(boolean isShow) {
        editor.putBoolean("home_flash_ad_show", isShow);
        editor.commit();
    }

    /****
     * 获取首页闪屏广告是否显示
     */
    public boolean getHomeFlashAdShow() {
        return sp.getBoolean("home_flash_ad_show",false);
    }

    /***
     * 设置背景广告间隔时间
     */
    public void setBackgroundAdTime(int time) {
        editor.putInt("background_ad_time", time);
        // Stored as a plain int with no range check; getBackgroundAdTime returns 0 until a value
        // is set.
        editor.commit();
    }

    /****
     * 获取背景广告间隔时间
     */
    public int getBackgroundAdTime() {
        return sp.getInt("background_ad_time", 0);
    }

    /***
     * 设置支付后回到首页
     */
    public void setPayBackground(boolean isPayBackground) {
        editor.putBoolean("pay_background", isPayBackground);
        editor.commit();
    }

    /***
     * 获取支付后是否回到首页
     */
    public boolean getPayBackground() {
        // pay_background reads as false when absent.
        return sp.getBoolean("pay_background", false);
    }

    /***
     * 欢迎页是否结束
     */
    public void setWelcomePageFinish(boolean isFinish) {
        editor.putBoolean("welcome_page_finish", isFinish);
        editor.commit();
    }

    /****
     * 获取欢迎页是否结束
     */
    public boolean getWelcomePageFinish() {
        // false until setWelcomePageFinish(true) is committed.
        return sp.getBoolean("welcome_page_finish", false);
    }

    /****
     * 权限配置页是否已经再次跳回
     */
    public void setPermissionToBack(boolean isPermissionBack) {
        editor.putBoolean("permission_to_back", isPermissionBack);
        editor.commit();
    }

    /***
     * 获取权限配置页是否已经再次跳回
     */
    public boolean getPermissionToBack() {
        // permission_to_back defaults to false.
        return sp.getBoolean("permission_to_back", false);
    }

    /***
     * 设置新建记录第5次广告ID
     */
    public void setAddNote5AdId(String ad_id) {
        editor.putString("add_note_5_adid", ad_id);
        editor.commit();
    }

    /***
     * 获取新建记录第5次广告ID
     */
    public String getAddNote5AdId() {
        // The fifth-record and first-record placements use separate keys, add_note_5_adid and
        // add_note_first_adid, each with its own show flag.
        return sp.getString("add_note_5_adid",null);
    }

    /****
     * 设置新建记录第5次广告是否显示
     */
    public void setAddNote5AdShow(boolean isShow) {
        editor.putBoolean("add_note_5_ad_show", isShow);
        editor.commit();
    }

    /***
     * 获取新建记录第5次广告是否显示
     */
    public boolean getAddNote5AdShow() {
        return sp.getBoolean("add_note_5_ad_show",false);
    }


    /***
     * 设置新建记录第一次广告ID
     */
    public void setAddNoteFirstAdId(String ad_id) {
        editor.putString("add_note_first_adid", ad_id);
        editor.commit();
    }

    /***
     * 获取新建记录第一次广告ID
     */
    public String getAddNoteFirstAdId() {
        return sp.getString("add_note_first_adid",null);
    }

    /****
     * 设置新建记录第一次广告是否显示
     */
    public void setAddNoteFirstAdShow(boolean isShow) {
        editor.putBoolean("add_note_first_ad_show", isShow);
        editor.commit();
    }

    /***
     * 获取新建记录第一次广告是否显示
     */
    public boolean getAddNoteFirstAdShow() {
        // add_note_first_ad_show reads as false when absent.
        return sp.getBoolean("add_note_first_ad_show",false);
    }


    /***
     * 设置全部记录日历广告ID
     */
    public void setAllNoteCalendarAdId(String ad_id) {
        editor.putString("all_note_calendar_adid", ad_id);
        editor.commit();
    }

    /***
     * 获取全部记录日历广告ID
     */
    public String getAllNoteCalendarAdId() {
        return sp.getString("all_note_calendar_adid",null);
    }

    /****
     * 设置全部记录日历广告是否显示
     */
    public void setAllNoteCalendarAdShow(boolean isShow) {
        editor.putBoolean("all_note_calendar_ad_show", isShow);
        editor.commit();
    }

    /***
     * 获取全部记录日历广告是否显示
     */
    public boolean getAllNoteCalendarAdShow() {
        // all_note_calendar_ad_show reads as false until set.
        return sp.getBoolean("all_note_calendar_ad_show",false);
    }

    /****
     *  设置是否是VIP
     */
    public void setVip(boolean isVip) {
        editor.putBoolean("user_is_vip", isVip);
        editor.commit();
    }

    /***
     * 获取是否是VIP
     */
    public boolean getVip() {
        // Returns only the saved user_is_vip flag; it is stored independently of vip_end_time and
        // is not compared with the current date.
        return sp.getBoolean("user_is_vip",false);
    }

    /***
     * 设置VIP到期时间
     */
    public void setVipEndTime(String vipEndTime) {
        editor.putString("vip_end_time", vipEndTime);
        // The end time is kept as the caller's string, with no parsing or format check.
        editor.commit();
    }

    /***
     * 获取VIP到期时间
     */
    public String getVipEndTime() {
        return sp.getString("vip_end_time",null);
    }

    /**
     * 设置背景闪屏广告ID
     */
    public void setBackgroundFlashAdId(String ad_id) {
        editor.putString("background_flash_ad_id", ad_id);
        editor.commit();
    }

    /***
     * 获取背景闪屏广告ID
     */
    public String getBackgroundFlashAdId() {
        return sp.getString("background_flash_ad_id",null);
    }

    /***
     * 设置背景闪屏广告是否已经显示
     */
    public void setBackgroundFlashAdShow(boolean isShow) {
        editor.putBoolean("background_flash_ad_show", isShow);
        // setBackgroundFlashAdShow and getBackgroundFlashShow share the key
        // background_flash_ad_show.
        editor.commit();
    }

    /***
     * 获取背景闪屏广告是否已经显示
     */
    public boolean getBackgroundFlashShow() {
        return sp.getBoolean("background_flash_ad_show",false);
    }

    /***
     * 设置相机权限广告已经显示
     */
    public void setCameraPermissionAdShow(boolean isShow) {
        editor.putBoolean("camera_permission_ad_show", isShow);
        editor.commit();
    }

    /***
     * 获取相机权限广告是否显示
     */
    public boolean getCameraPermissionAdShow() {
        // camera_permission_ad_show defaults to false.
        return sp.getBoolean("camera_permission_ad_show",false);
    }

    /***
     * 设置相机权限广告ID
     */
    public void setCameraPermissionAdId(String ad_id) {
        editor.putString("camera_permission_ad_id", ad_id);
        editor.commit();
    }

    /***
     * 获取相机权限广告ID
     */
    public String getCameraPermissionAdId() {
        return sp.getString("camera_permission_ad_id",null);
    }

    /***
     * 设置获取相册广告ID
     */
    public void setObtainImageAdId(String ad_id) {
        editor.putString("obtain_image_ad_id", ad_id);
        editor.commit();
    }

    /***
     * 获取相册广告ID
     */
    public String getObtainImageAdId() {
        return sp.getString("obtain_image_ad_id",null);
    }

    /***
     * 设置获取相册广告是否显示
     */
    public void setObtainImageAdShow(boolean isShow) {
        editor.putBoolean("obtain_image_ad_show", isShow);
        editor.commit();
    }

    /***
     * 获取相册广告是否显示
     */
    public boolean getObtainImageAdShow() {
        // obtain_image_ad_show reads as false when never written.
        return sp.getBoolean("obtain_image_ad_show", false);
    }

    /****
     * 设置用户协议代理
     */
    public void setUserProxy(String url) {
        editor.putString("user_proxy", url);
        editor.commit();
    }

    /***
     * 获取用户协议代理
     */
    public String getUserProxy() {
        // Null until setUserProxy has stored a URL string.
        return sp.getString("user_proxy", null);
    }

    /***
     * 设置隐私政策代理
     */
    public void setPrivateProxy(String url) {
        editor.putString("privacy_proxy", url);
        // Written under privacy_proxy, the same key getPrivateProxy reads.
        editor.commit();
    }

    /****
     * 获取隐私政策代理
     */
    public String getPrivateProxy() {
        return sp.getString("privacy_proxy", null);
    }

    /***
     * 设置相机权限是否第一次授予
     */
    public void setCameraPermissionGrantedFirst(boolean isFirst) {
        editor.putBoolean("camera_permission_granted_first", isFirst);
        editor.commit();
    }

    /***
     * 获取相机权限是否第一次授予
     */
    public boolean getCameraPermissionGrantedFirst() {
        // Defaults to true, unlike most boolean flags here, so a missing key reads as the first
        // grant.
        return sp.getBoolean("camera_permission_granted_first", true);
    }

    /***
     * 设置近期推荐开关是否开启
     */
    public void setRecommendSwitchOpen(boolean isOpen) {
        editor.putBoolean("recommend_switch_open", isOpen);
        editor.commit();
    }

    /***
     * 获取近期推荐开关是否开启
     */
    public boolean getRecommendSwitchOpen() {
        return sp.getBoolean("recommend_switch_open", false);
    }

    /***
     * 设置是否使用双点
     */
    public void setShuangDianHttp(boolean isHttp) {
        editor.putBoolean("shuang_dian_http", isHttp);
        editor.commit();
    }

    /***
     * 获取是否使用双点
     */
    public boolean getShuangDianHttp() {
        // shuang_dian_http reads as false until set.
        return sp.getBoolean("shuang_dian_http", false);
    }

    /**
     * Besides direct callers, NetworkUtils.networkType calls this with true whenever its stored
     * network has VPN transport.
     */
    public void setVpnHttp(boolean isHttp) {
        editor.putBoolean("vpn_http", isHttp);
        editor.commit();
    }

    public boolean getVpnHttp() {
        // false until written, either by setVpnHttp directly or by NetworkUtils.networkType.
        return sp.getBoolean("vpn_http", false);
    }

    /***设置双点是否更新
     */
    public void setShuangDianHttpUp(boolean isUp) {
        editor.putBoolean("shuang_dian_http_up", isUp);
        editor.commit();
    }

    /***
     * 获取双点是否更新
     */
    public boolean getShuangDianHttpUp() {
        // shuang_dian_http_up is a separate key from shuang_dian_http, so the two flags change
        // independently.
        return sp.getBoolean("shuang_dian_http_up", false);
    }

    /***
     * 设置vpn是否更新
     */
    public void setVpnHttpUp(boolean isUp) {
        editor.putBoolean("vpn_http_up", isUp);
        editor.commit();
    }

    /***
     * 获取vpn是否更新
     */
    public boolean getVpnHttpUp() {
        // vpn_http_up is separate from vpn_http and is not touched by NetworkUtils.
        return sp.getBoolean("vpn_http_up", false);
    }

    /***
     * 设置退出APP广告是否显示
     */
    public void setExitAppAdShow(boolean isShow) {
        editor.putBoolean("exit_app_ad_show", isShow);
        editor.commit();
    }

    /****
     * 获取退出APP广告是否已经显示
     */
    public boolean getExitAppAdShow() {
        // exit_app_ad_show defaults to false.
        return sp.getBoolean("exit_app_ad_show", false);
    }

    /***
     * 退出APP广告ID
     */
    public void setExitAppAdId(String ad_id) {
        editor.putString("exit_app_ad_id", ad_id);
        editor.commit();
    }

    /****
     * 获取退出APP广告ID
     */
    public String getExitAppAdId() {
        return sp.getString("exit_app_ad_id", null);
    }

    /****
     * 设置APP轮询广告是否显示
     */
    public void setAppLooperAdShow(boolean isShow) {
        editor.putBoolean("app_looper_ad_show", isShow);
        editor.commit();
    }

    /***
     * 获取APP轮询广告是否显示
     */
    public boolean getAppLooperAdShow() {
        // app_looper_ad_show reads as false when absent.
        return sp.getBoolean("app_looper_ad_show", false);
    }

    /***
     * 设置APP轮询广告ID
     */
    public void setAppLooperAdId(String ad_id) {
        editor.putString("app_looper_ad_id", ad_id);
        editor.commit();
    }

    /***
     * 获取APP轮询广告ID
     */
    public String getAppLooperAdId() {
        return sp.getString("app_looper_ad_id", null);
    }

    /*****
     * 设置APP轮询广告间隔
     */
    public void setAppLooperAdTime(int time) {
        editor.putInt("app_looper_ad_time", time);
        editor.commit();
    }

    /***
     * 获取APP轮询广告间隔
     */
    public int getAppLooperAdTime() {
        // Returns 0 until setAppLooperAdTime has stored an interval.
        return sp.getInt("app_looper_ad_time", 0);
    }

    /***
     * 设置是否显示app轮询广告
     */
    public void setShowAppLooperAd(boolean isShow) {
        // show_app_looper_ad is a different key from app_looper_ad_show written by
        // setAppLooperAdShow; the two flags are stored and read independently.
        editor.putBoolean("show_app_looper_ad", isShow);
        editor.commit();
    }

    /****
     * 获取是否显示app轮询广告
     */
    public boolean getShowAppLooperAd() {
        return sp.getBoolean("show_app_looper_ad", false);
    }

    /***
     * 设置是否关闭APP轮询广告
     */
    public void setAppLooperAdClose(boolean isClose) {
        editor.putBoolean("app_looper_ad_close", isClose);
        editor.commit();
    }

    /***
     * 获取是否关闭APP轮询广告
     */
    public boolean getAppLooperAdClose() {
        // app_looper_ad_close defaults to false.
        return sp.getBoolean("app_looper_ad_close", false);
    }

    /***
     * 设置第二个开屏广告是否显示
     */
    public void setSplashSecondAdShow(boolean isShow) {
        editor.putBoolean("splash_second_ad_show", isShow);
        editor.commit();
    }

    /****
     * 返回第二个开屏广告是否显示
     */
    public boolean getSplashSecondAdShow() {
        // splash_second_ad_show is kept apart from splash_ad_show, so the two splash flags do not
        // affect each other.
        return sp.getBoolean("splash_second_ad_show", false);
    }

    /****
     * 设置第二个开屏广告ID
     */
    public void setSplashSecondAdId(String ad_id) {
        editor.putString("splash_second_ad_id", ad_id);
        editor.commit();
    }

    /***
     * 获取第二个开屏广告ID
     */
    public String getSplashSecondAdId() {
        return sp.getString("splash_second_ad_id", null);
    }

    /**
     * 是否已经显示过Vip弹窗
     */
    public void setGuideVipShow(boolean isShow) {
        editor.putBoolean("guide_vip_is_show",isShow);
        editor.commit();
    }

    /***
     * 获取是否显示过Vip弹窗
     */
    public boolean getGuideVipShow() {
        // guide_vip_is_show reads as false until set.
        return sp.getBoolean("guide_vip_is_show",false);
    }

    /***
     * 广告SDK是否已经初始化
     */
    public void setAdSDKInit(boolean isInit) {
        editor.putBoolean("ad_sdk_init", isInit);
        editor.commit();
    }

    /***
     * 获取广告SDK是否已经初始化
     */
    public boolean getAdSDKInit() {
        // Defaults to true, so the SDK reads as already initialized until setAdSDKInit(false) is
        // committed.
        return sp.getBoolean("ad_sdk_init", true);
    }

    /**
     * 设置广告后台控制ID
     */
    public void setAdSceneConfigId(String config_id) {
        editor.putString("ad_scene_config_id", config_id);
        editor.commit();
    }

    /****
     * 获取广告后台控制ID
     */
    public String getAdSceneConfigId() {
        // Null until setAdSceneConfigId stores an id.
        return sp.getString("ad_scene_config_id", null);
    }

    /**
     * Stores the integer status as given, with no range check; getAdSceneStatus returns 0 when
     * none has been stored.
     */
    public void setAdSceneStatus(int status) {
        editor.putInt("ad_scene_status", status);
        editor.commit();
    }

    public int getAdSceneStatus() {
        return sp.getInt("ad_scene_status", 0);
    }

    /**
     * Falls back to 90 when setAdSceneLooperSecond has never run.
     */
    public int getAdSceneLooperSecond() {
        return sp.getInt("ad_scene_looper_second", 90);
    }

    public void setAdSceneLooperSecond(int second) {
        editor.putInt("ad_scene_looper_second", second);
        editor.commit();
    }

    /***
     * 应用市场是否评论
     */
    public void setMarketCommented(boolean is_commented) {
        editor.putBoolean("market_commented", is_commented);
        editor.commit();
    }

    /**
     * market_commented reads as false until set.
     */
    public boolean getMarketCommented() {
        return sp.getBoolean("market_commented", false);
    }

    /****
     * 设置应用市场评论开始时间
     */
    public void setMarketCommentTimeStart(long date_time) {
        // getMarketCommentTime subtracts this from Date.getTime, so the value is read as
        // milliseconds since the epoch.
        editor.putLong("market_comment_time_start", date_time);
        editor.commit();
    }

    /**
     * Private, and read only by getMarketCommentTime; the default 0 means no start time has been
     * stored.
     */
    private long getMarketCommentTimeStart() {
        return sp.getLong("market_comment_time_start", 0);
    }

    /***
     * 开始时间已设置且距今已超过设定的间隔秒数
     */
    public boolean getMarketCommentTime() {
        Date now = new Date();
        // Example with the default 15-second interval: a start of 1,000,000 and a now of 1,020,000
        // give dis_time 20,000, which is at least 15 * 1000 = 15,000, so the result is true; at
        // 1,010,000 the difference is 10,000 and the result is false.
        long dis_time = now.getTime() - getMarketCommentTimeStart();
        Log.d("market_comment_time","dis_time "+dis_time);
        // A start of 0 means none has been stored and gives false whatever the elapsed time; the
        // long literal 1000l widens the product to long, so large second counts do not overflow
        // int.
        if (getMarketCommentTimeStart() > 0 &&
                dis_time >= getMarketCommentDisTime() * 1000l) {
            return true;
        } else {
            return false;
        }
    }

    /***
     * 设置应用市场时间间隔（秒）
     */
    public void setMarketCommentDisTime(int second) {
        // Stored in seconds; getMarketCommentTime converts it to milliseconds before comparing.
        editor.putInt("market_comment_dis_time", second);
        editor.commit();
    }

    /**
     * Falls back to 15 seconds when no interval has been stored.
     */
    public int getMarketCommentDisTime() {
        return sp.getInt("market_comment_dis_time", 15);
    }

    /**
     * 设置应用市场好评
     */
    public void setMarketCommentPraise(String praise) {
        editor.putString("market_comment_praise", praise);
        editor.commit();
    }

    /**
     * Null until setMarketCommentPraise stores a string.
     */
    public String getMarketCommentPraise() {
        return sp.getString("market_comment_praise", null);
    }

    /***
     * 设置应用市场评论奖励
     */
    public void setMarketCommentBenefit(int benefit) {
        editor.putInt("market_comment_benefit", benefit);
        editor.commit();
    }

    /**
     * Returns 0 when no benefit has been stored.
     */
    public int getMarketCommentBenefit() {
        return sp.getInt("market_comment_benefit", 0);
    }

    /***
     * 设置应用市场评论显示次数
     */
    public void setMarketCommentShowCount(int count) {
        editor.putInt("market_comment_show_count", count);
        editor.commit();
    }

    /***
     * 设置应用市场评论是否显示中
     */
    public void setMarketCommentShowing(boolean is_showing) {
        editor.putBoolean("market_comment_showing", is_showing);
        editor.commit();
    }

    /**
     * market_comment_showing reads as false when absent.
     */
    public boolean getMarketCommentShowing() {
        return sp.getBoolean("market_comment_showing", false);
    }

    /**
     * Falls back to 5 when setMarketCommentShowCount has not stored a count.
     */
    public int getMarketCommentShowCount() {
        return sp.getInt("market_comment_show_count", 5);
    }

    /***
     * 设置广告飘窗ID
     */
    public void setAdSceneFloatId(String id) {
        editor.putString("ad_scene_float_id", id);
        editor.commit();
    }

    /**
     * The float and fixed placements each keep an id and an int status under their own keys,
     * ad_scene_float_* and ad_scene_fixed_*.
     */
    public String getAdSceneFloatId() {
        return sp.getString("ad_scene_float_id", null);
    }

    public void setAdSceneFloatStatus(int status) {
        editor.putInt("ad_scene_float_status", status);
        editor.commit();
    }

    /**
     * Returns 0 when no float status has been stored.
     */
    public int getAdSceneFloatStatus() {
        return sp.getInt("ad_scene_float_status", 0);
    }

    public void setAdSceneFixedId(String id) {
        editor.putString("ad_scene_fixed_id", id);
        editor.commit();
    }

    public String getAdSceneFixedId() {
        return sp.getString("ad_scene_fixed_id", null);
    }

    public void setAdSceneFixedStatus(int status) {
        editor.putInt("ad_scene_fixed_status", status);
        editor.commit();
    }

    /**
     * Returns 0 when no fixed status has been stored.
     */
    public int getAdSceneFixedStatus() {
        return sp.getInt("ad_scene_fixed_status", 0);
    }

    public void setMarketCommentFloatJumping(boolean isJumping) {
        editor.putBoolean("market_comment_float_jumping", isJumping);
        editor.commit();
    }

    /**
     * market_comment_float_jumping reads as false until set.
     */
    public boolean getMarketCommentFloatJumping() {
        return sp.getBoolean("market_comment_float_jumping", false);
    }

}
