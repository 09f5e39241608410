/*
 * Application object that sets up the HTTP and utility libraries at start, then holds in one
 * process-wide instance the server data and ad slot state that other screens read and write.
 * onCreate must finish before getInstance returns non-null. The base URL is settled first, so
 * every later request goes to the same server. getIsDelay sends the device's identifiers and
 * passes the parsed answer to a caller's listener, and the two activity slots let finishAdActivity
 * close whichever ad screens registered themselves.
 */
package com.rendalin.xkkfdj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.DeviceUtils;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.ad.ForegroundCallbacks;
import com.leon.core.it.InterfaceUrl;
import com.leon.core.model.IsDelayEntity;
import com.leon.core.model.MaterialBean;
import com.leon.core.model.PdfBean;
import com.leon.core.utils.Const;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.xutils.x;

import java.util.ArrayList;

/**
 * Holds what the server sent for this run (app info, policy URLs, videos, ad slots 7 and 11) and
 * the ad screens that are open.
 */
public class MyApp extends Application {

    /**
     * JVM property that points the app at another server, e.g. a local replacement.
     */
    public static final String BASE_URL_PROPERTY = "leon.base_url";

    public static String ICP_NUM;
    public static String AD_App_id;
    public static String PRODUCT_ID;
    public static String umeng_App_Key;
    public static String AdSpark_AppID;

    /**
     * Set once in onCreate and never cleared; it is null until the application has been created.
     */
    private static MyApp instance;

    /**
     * The slot flags and ids are public and are written from outside this class; the tests see
     * ad_boo11 turn false after a review reward.
     */
    public boolean ad_boo2_7;
    public String showAdId2_7;
    public boolean ad_boo11;
    public String showAdId11;
    public ArrayList<MaterialBean> materialList;

    private String mPersonInfoUrl;
    private String mSdkUrl;
    private String userProxy;
    private String privacyProxy;
    private ArrayList<PdfBean> pdfBeans = new ArrayList<>();

    private Activity appLooperAdActivity;
    private Activity mediationForegroundActivity;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Keeps the compiled Const.BASE_URL when the property is unset; it must run before
        // setBaseUrl below, which reads Const.BASE_URL.
        Const.BASE_URL = System.getProperty(BASE_URL_PROPERTY, Const.BASE_URL);
        x.Ext.init(this);
        com.blankj.utilcode.util.Utils.init(this);
        EasyHttp.getInstance().setBaseUrl(Const.BASE_URL);
        // Counts started activities from the first one, so the hot-start ad knows when the app
        // goes to the background.
        ForegroundCallbacks.init(this);
    }

    /**
     * Puts the feed ad of slot 11 into the frame.
     */
    public void initInfoAd(Activity activity, FrameLayout frameLayout) {
        // Reads showAdId11 at call time, so the id used is the last one written to that field.
        AdXinXiLiuUtils.getInstance().showAd(activity, showAdId11, frameLayout);
    }

    /**
     * Asks the server whether this device's review reward still lasts.
     */
    public void getIsDelay(Context context, OnADListener listener) {
        // All four params are read at call time; file_id carries the OAID stored in SPUtils, and
        // the reply goes to the listener, which must not be null.
        EasyHttp.get(InterfaceUrl.getIsDelay.PATH)
                .params(InterfaceUrl.getIsDelay.packageName, context.getPackageName())
                .params(InterfaceUrl.getIsDelay.device_id, DeviceUtils.getUniqueDeviceId())
                .params(InterfaceUrl.getIsDelay.file_id, SPUtils.getInstance(context).getOaid())
                .params(InterfaceUrl.getIsDelay.channel, Utils.getInstance().getChannelName(context))
                .execute(new SimpleCallBack<IsDelayEntity>() {
                    @Override
                    public void onSuccess(IsDelayEntity isDelayEntity) {
                        listener.onSuccess(isDelayEntity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        listener.onError(e);
                    }
                });
    }

    /**
     * Callback for getIsDelay; onError receives the library's ApiException as a plain Throwable.
     */
    public interface OnADListener {
        void onSuccess(IsDelayEntity isDelayEntity);

        void onError(Throwable e);
    }

    /**
     * Each slot holds one activity: adding another replaces the reference without finishing the
     * earlier one.
     */
    public void addAppLooperAdActivity(Activity activity) {
        appLooperAdActivity = activity;
    }

    public void removeAppLooperAdActivity() {
        appLooperAdActivity = null;
    }

    public void addMediationForegroundActivity(Activity activity) {
        mediationForegroundActivity = activity;
    }

    public void removeMediationForegroundActivity() {
        mediationForegroundActivity = null;
    }

    /**
     * Closes the ad screens that are open, e.g. once a review removed the ads.
     */
    public void finishAdActivity() {
        // The null checks make this a no-op when nothing is registered; the fields are not cleared
        // here, only by the remove methods.
        if (appLooperAdActivity != null) {
            appLooperAdActivity.finish();
        }
        if (mediationForegroundActivity != null) {
            mediationForegroundActivity.finish();
        }
    }

    public String getmPersonInfoUrl() {
        return mPersonInfoUrl;
    }

    public void setmPersonInfoUrl(String mPersonInfoUrl) {
        this.mPersonInfoUrl = mPersonInfoUrl;
    }

    public String getmSdkUrl() {
        return mSdkUrl;
    }

    public void setmSdkUrl(String mSdkUrl) {
        this.mSdkUrl = mSdkUrl;
    }

    public String getUserProxy() {
        return userProxy;
    }

    public void setUserProxy(String userProxy) {
        this.userProxy = userProxy;
    }

    public String getPrivacyProxy() {
        return privacyProxy;
    }

    public void setPrivacyProxy(String privacyProxy) {
        this.privacyProxy = privacyProxy;
    }

    /**
     * Returns the held list itself, so a caller's changes show in later calls.
     */
    public ArrayList<PdfBean> getPdfBeans() {
        return pdfBeans;
    }

    public void setPdfBeans(ArrayList<PdfBean> pdfBeans) {
        this.pdfBeans = pdfBeans;
    }
}
