/*
 * Wraps MdidSdkHelper to read the device identifiers OAID, VAID and AAID and hand the OAID to an
 * AppIdsUpdater. The constructor loads the native library unless the CPU ABI contains "x86".
 * getDeviceIds then initialises the certificate once, sets a timeout, and calls InitSdk with this
 * object as its listener. onSupport runs either from the SDK callback or directly, with a new
 * IdSupplierImpl, when InitSdk returns one of several failure codes. It stores the support flags,
 * registers the OAID as a custom AppLog parameter, and calls onIdsValid. The static
 * startTimeMillis and endTimeMillis are shared by all instances and time the lookup.
 */
package com.leon.core.ad;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IActiveCustomParamsCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * OAID帮助类
 */

public class OAIDHelper implements IIdentifierListener {
    public static final String TAG = "oa_id";

    public static final String ASSET_FILE_NAME_CERT = "d00a0e6f9a7443998b44faa4f20bc800.pem"; // SDK资产包中的证书文件名称
    private boolean isCertInit = false; // 证书是否已经初始化
    private boolean isArchSupport = false; // 机型是否支持，加载库操作只进行一次
    /**
     * The constructor compares this with MdidSdkHelper.SDK_VERSION_CODE and only logs a warning on
     * mismatch.
     */
    public static final int HELPER_VERSION_CODE = 20240726; // 帮助类版本号，和SDK版本号保持一致

    /**
     * Filled from System.nanoTime despite the name; onSupport divides the difference by 1,000,000
     * to get milliseconds.
     */
    public static long startTimeMillis;//开始时间
    public static long endTimeMillis;//结束时间

    private boolean isSupported = false;//是否支持oaid
    private boolean isLimited = false;//是否限制广告追踪
    private boolean isSupportRequestOAIDPermission = false;//是否支持动态申请OAID权限

    /**
     * Set only by the two-argument getDeviceIds; the four-argument overload passes whatever value
     * is stored, the initial one if it was never set.
     */
    private String appCertPem = "";// app证书
    private String cert2 = "";

    /**
     * May be null; onSupport then returns without reporting anything.
     */
    private final AppIdsUpdater appIdsUpdater;

    /**
     * Passed to InitSdk as its log switch.
     */
    public boolean isSDKLogOn = true; // 是否打开SDK日志

    /**
     * 接收OAID回调，把OAID交给外部程序
     */
    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    /**
     * loadLibrary runs first because MdidSdkHelper needs the native library; the version check is
     * skipped when the library was not loaded.
     */
    public OAIDHelper(AppIdsUpdater appIdsUpdater, String libName) {
        // x86系列机型不支持so库，跳过加载
        loadLibrary(libName);
        if (isArchSupport) {
            int v = MdidSdkHelper.SDK_VERSION_CODE; // 获取SDK版本号
            if (v != OAIDHelper.HELPER_VERSION_CODE) {
                Log.w(TAG, "SDK version not match.");
            }
        }
        this.appIdsUpdater = appIdsUpdater;
    }

    /*
     *  获取设备标识，主方法
     * */
    public void getDeviceIds(Context cxt, String appCertPem) {
        // Stored before delegating because cert initialisation in the other overload reads this
        // field.
        this.appCertPem = appCertPem;
        getDeviceIds(cxt, true, true, true);
    }

    /*
     *  获取设备标识，主方法
     * */
    public void getDeviceIds(Context cxt, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID) {

        startTimeMillis = System.nanoTime();
        // Once InitCert succeeds this step is skipped on later calls; a failure leaves isCertInit
        // false, so the next call tries again.
        if (!isCertInit) {
            // Catches Error rather than Exception, so linkage errors from the SDK are printed
            // instead of ending the call.
            try {
                // 初始化证书，只需执行一次
                startTimeMillis = System.nanoTime(); // 开始时间
                isCertInit = MdidSdkHelper.InitCert(cxt, appCertPem);
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit){
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }

        // Applied on every call, not only the first.
        try {
            // 设置全局超时
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // If InitSdk throws, ret becomes INIT_HELPER_CALL_ERROR, so the caller is still called back.
        int ret = 0;

        try {
            /*
             * isSDKLogOn 控制SDK日志输出，isGetOAID 为 false 时不获取OAID
             * */
            ret = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, isGetOAID, isGetVAID, isGetAAID, this);
        } catch (Error e) {
            e.printStackTrace();
            ret = ErrorCode.INIT_HELPER_CALL_ERROR;
        } finally {
            Log.d(TAG, "Time Consume:" + (endTimeMillis - startTimeMillis));
        }

        // Each failure code below ends by passing this new supplier to onSupport, so the caller
        // still gets onIdsValid, with whatever this supplier reports.
        IdSupplierImpl _sp = new IdSupplierImpl();
        if (ret == ErrorCode.INIT_ERROR_CERT_ERROR) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(_sp);
            return;
        }
        // 判断是否支持
        if (ret == ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT) {
            Log.w(TAG, "device not supported");
            onSupport(_sp);
            return;
        }
        // 判断加载配置文件是否有错误
        if (ret == ErrorCode.INIT_ERROR_LOAD_CONFIGFILE) {
            Log.w(TAG, "failed to load config file");
            onSupport(_sp);
            return;
        }
        // 厂商定制需要对应单独处理
        if (ret == ErrorCode.INIT_ERROR_MANUFACTURER_NOSUPPORT) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(_sp);
            return;
        }
        if (ret == ErrorCode.INIT_HELPER_CALL_ERROR) {
            Log.w(TAG, "sdk call error");
            onSupport(_sp);
            return;
        }
        if (ret == ErrorCode.INIT_ERROR_RESULT_DELAY) {
            // 结果将通过异步回调返回
            Log.i(TAG, "result delay (async)");
            // The SDK later calls onSupport on this object with the real supplier.
            return;
        }

        // For the OK code and any unknown code this method itself does not call onSupport.
        if (ret == ErrorCode.INIT_ERROR_RESULT_OK) {
            // 同步返回了正确的结果
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + ret);
        }
    }

    /**
     * IdentifierIdGetter接口，用来获取补充设备标识的id
     *
     * @param _supplier 支持id以及匿名设备标识的接口
     */
    @Override
    public void onSupport(IdSupplier _supplier) {
        // Either guard returns before any flag is updated, and no callback is made.
        if (_supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }

        // 关闭计时器 结束时间
        endTimeMillis = System.nanoTime();

        String oaid = null;
        String vaid = null;
        String aaid = null;
        boolean support = false;
        boolean limit = false;
        StringBuilder ids = new StringBuilder();

        // On x86, or when the library was not loaded, the supplier is not queried: support and
        // limit stay false and onIdsValid receives null.
        if (isArchSupport) {
            // API 判断是否支持，以及尝试获取OAID、VAID、AAID(必须先初始化SDK，调用InitSdk接口)
            support = _supplier.isSupported();

            // 是否限制广告追踪
            limit = _supplier.isLimited();

            // 获取OAID
            oaid = _supplier.getOAID();

            //getVAID和getAAID必须先调用InitSdk接口才能获取
            // 获取VAID
            vaid = _supplier.getVAID();
            // 获取AAID
            aaid = _supplier.getAAID();

            // Copied into a local for the anonymous class. Each onSupport call registers a new
            // AppLog callback, replacing the OAID it reports.
            String finalOaid = oaid;
            AppLog.setActiveCustomParams(new IActiveCustomParamsCallback() {
                @Override
                public Map<String, String> getParams() {
                    Log.e("AppLog","################ oaid " + finalOaid);
                    Map<String, String> map = new HashMap<>();
                    map.put("user_add_oaid", finalOaid);
                    return map;
                }
            });
        }

        // Example: an end of 15,000,000 and a start of 2,500,000 give 12,500,000 ns, or 12.5 ms.
        float timeConsume = (endTimeMillis - startTimeMillis) / 1000000f; // 耗时，毫秒
        ids.append("support: ").append(support ? "true" : "false")
                .append("\n")
                .append("limit: ").append(limit ? "true" : "false")
                .append("\n")
                .append("Is arch Support: ").append(!isArchSupport ? "false" : "true")
                .append("\n")
                .append("OAID: ").append(oaid)
                .append("\n")
                .append("VAID: ").append(vaid)
                .append("\n")
                .append("AAID: ").append(aaid)
                .append("\n")
                .append("Time Consume: ").append(timeConsume)
                .append("ms")
                .append("\n");

        Log.e(TAG, "OAID " + ids.toString());

        setIsSupported(support);
        setIsLimited(limit);
        // Read from the supplier even when the arch checks above were skipped.
        setSupportRequestOAIDPermission(_supplier.isSupportRequestOAIDPermission());

        // 回调OAID
        appIdsUpdater.onIdsValid(oaid);
    }

    /*
     * 获取cert示例
     * */
    public static String loadPemFromAssetFile(Context context, String assetsFileName) {
        // Returns an empty string when the asset cannot be opened or read. Each line gets a '\n'
        // appended, so a non-empty result always ends with a newline. The stream is closed through
        // the reader's try-with-resources and decoded with the platform default charset.
        String pem = "";
        try {
            InputStream is = context.getAssets().open(assetsFileName);

            String line = null;
            StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append('\n');
                }
            }
            pem = builder.toString();

        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return pem;
    }

    /**
     * Returns nanoseconds, unlike the millisecond figure logged by onSupport.
     */
    public long getTimeConsume() {
        return (OAIDHelper.endTimeMillis - OAIDHelper.startTimeMillis);
    }

    /*
     * 加载OAID/OUID的sdk，调用MdidSdkHelper的函数前，必须loadLibrary
     * */
    public String loadLibrary(String libName){
        try {
            // 尝试检测arch
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getMethod("get", new Class<?>[]{String.class, String.class});
            String abi = (String) getMethod.invoke(classType, new Object[]{"ro.product.cpu.abi", ""});
            if (abi.contains("x86")) {
                isArchSupport = false;
            } else {
                isArchSupport = true;
                System.loadLibrary(libName); // 导入so库文件
            }
        } catch (Throwable e) {

        }
        if (!isArchSupport) {
            return "Arch: x86\n";
        }
        return "Arch: Not x86";
    }

    public boolean isArchSupport(){
        return isArchSupport;
    }

    /**
     * 动态向系统申请OAID权限
     *
     * @param appContext 应用上下文
     * @param callback   申请权限结果回调
     */
    public void requestOAIDPermission(Context appContext, IPermissionCallbackListener callback) {
        // Passes straight through to MdidSdkHelper; the result comes back through callback.
        MdidSdkHelper.requestOAIDPermission(appContext, callback);
    }

    public boolean getIsSupported() {
        return isSupported;
    }

    /**
     * Returns the value it was given, as does setIsLimited.
     */
    public boolean setIsSupported(boolean supported) {
        isSupported = supported;
        return supported;
    }

    public boolean getIsLimited() {
        return isLimited;
    }

    public boolean setIsLimited(boolean limited) {
        isLimited = limited;
        return limited;
    }

    public boolean getIsSupportRequestOAIDPermission() {
        return isSupportRequestOAIDPermission;
    }

    public void setSupportRequestOAIDPermission(boolean supportRequestOAIDPermission) {
        isSupportRequestOAIDPermission = supportRequestOAIDPermission;
    }
}
