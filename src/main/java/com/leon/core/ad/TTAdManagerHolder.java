/*
 * Starts the mediation-enabled ad SDK once per process and broadcasts the outcome as a
 * GromoreInitEvent on EventBus. init forwards to doInit. On the first call, doInit builds a
 * TTAdConfig from MyApp.AD_App_id and a custom privacy controller, calls start and sets sInit. The
 * start callback stores the result in initSuccess and posts it. Later calls skip setup and
 * immediately post the stored initSuccess, so each later caller gets an event without waiting.
 */
package com.leon.core.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.leon.core.event.GromoreInitEvent;
import com.rendalin.xkkfdj.MyApp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";

    /**
     * Set to true right after start is called, before its callback fires, and never reset here, so
     * a failed start is not attempted again by this class.
     */
    private static boolean sInit;

    /**
     * Stays false until the start callback runs, so a second init call made while start is still
     * pending posts a false event.
     */
    private static boolean initSuccess;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化头条SDK
     *
     * @param context 上下文
     */
    public static void init(final Context context, final String sid) {
        doInit(context, sid);
    }

    private static void doInit(final Context context, final String sid) {
        if (!sInit) {
            //检测id是否为空，为空时只打印错误日志
            if (TextUtils.isEmpty(MyApp.AD_App_id)) {
                Log.e("ad_sdk_init", "gromoreAppId is null , TTAdSdk init error !");
            }
            // Initialization continues even when the id is empty; mediation is enabled and the
            // custom controller is attached, and start follows with its result arriving later
            // through the callback.
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(MyApp.AD_App_id)
                    .customController(getTTCustomController())
                    .useMediation(true)
                    .build());
            // Success and failure post the same event type, told apart only by its boolean flag.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.d("ad_sdk_init", "TTAdSdk 初始化成功");
                    initSuccess = true;
                    EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
                }

                @Override
                public void fail(int code, String msg) {
                    Log.e("ad_sdk_init", "TTAdSdk 初始化失败 code " + code + " , msg " + msg);
                    initSuccess = false;
                    EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
                }
            });

            // Set before the callback returns, so a repeated call during startup posts the current
            // flag instead of initializing twice.
            sInit = true;
        } else {
            // Replays the last known result; before the first callback this is false.
            EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
        }
    }


    /**
     * 构建 config
     *
     * @return config
     */
    private static TTAdConfig buildConfig(Context context, String sid) {
        // Builds a config with debug enabled and sid as the app name, but with no custom
        // controller, unlike the config doInit builds inline.
        return new TTAdConfig.Builder()
                .appId(MyApp.AD_App_id)
                .appName(sid)
                .debug(true)
                .useMediation(true)
                .build();
    }

    /**
     * 设置分流信息，非必须，需要集成 mediation 使用
     *
     * @return user info for segment
     */
    private static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        // Fills every segment field with fixed values plus two custom key-value pairs; nothing
        // from the caller goes into it.
        MediationConfigUserInfoForSegment userInfoForSegment = new MediationConfigUserInfoForSegment();
        userInfoForSegment.setUserId("msdk-demo");
        userInfoForSegment.setGender("male");
        userInfoForSegment.setChannel("msdk-channel");
        userInfoForSegment.setSubChannel("msdk-sub-channel");
        userInfoForSegment.setAge(999);
        userInfoForSegment.setUserValueGroup("msdk-demo-user-value-group");

        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        userInfoForSegment.setCustomInfos(customInfos);

        return userInfoForSegment;
    }

    /**
     * 自定义隐私配置，非必须配置
     *
     * @return custom controller
     */
    private static TTCustomController getTTCustomController() {

        // A raw map created once per call and captured by the returned controller; its single
        // entry sets "installUninstallListen" to "0".
        Map map = new HashMap<>();
        map.put("installUninstallListen", "0");
        // Almost every override delegates to the SDK defaults; only userPrivacyConfig and alist
        // return values of their own.
        return new TTCustomController() {

            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {

                // Both privacy flags fall back to the SDK defaults.
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            @Override
            public Map<String, Object> userPrivacyConfig() {
                // Returns the same captured map on every call.
                return map;
            }

            @Override
            public boolean alist() {
                // Fixed to false regardless of the other settings.
                return false;
            }
        };
    }


}
