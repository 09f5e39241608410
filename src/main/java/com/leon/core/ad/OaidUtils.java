/*
 * Obtains the device's OAID through an OAIDHelper created with the "msaoaidsec" library name,
 * stores it, and tells the rest of the app it is ready. initOaid builds the helper with a callback
 * and then asks it for device ids twice. Each time the callback receives an id, it saves the id in
 * SPUtils, has HttpUtils save app info, posts a SplashOaidEvent on EventBus and runs the
 * permission check. That check reads the helper's support and limit flags and, when a permission
 * request is possible, asks for it and fetches ids again once it is granted.
 */
package com.leon.core.ad;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.leon.core.event.SplashOaidEvent;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.SystemInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OaidUtils {

    /**
     * Replaced by every initOaid call; the permission flow always reads the helper created most
     * recently.
     */
    private OAIDHelper oaidHelper;
    /**
     * Library name passed to the OAIDHelper constructor.
     */
    private String lib = "msaoaidsec";
    private static OaidUtils utils;

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static OaidUtils getInstance() {
        if (utils == null) {
            synchronized (OaidUtils.class) {
                if (utils == null) {
                    utils = new OaidUtils();
                }
            }
        }
        return utils;
    }

    // add prefix and suffix for certpem
    private String formatPem(String certPem) {
        String template = "-----BEGIN CERTIFICATE-----\n"
                + "%s"
                + "-----END CERTIFICATE-----";
        // Strips the header together with its trailing space, and the footer, leaving only the
        // space-separated body: "-----BEGIN CERTIFICATE----- AAA BBB -----END CERTIFICATE-----"
        // becomes "AAA BBB ".
        String temp = certPem.replaceAll("-----BEGIN CERTIFICATE----- ", "")
                .replaceAll("-----END CERTIFICATE-----", "");
        // Each space-separated chunk becomes its own line; split drops trailing empty strings, so
        // a trailing space adds no blank line.
        String[] array = temp.split(" ");
        temp = "";
        for (String ele : array) {
            temp += ele + "\n";
        }
        // Continuing the example, the result is the header, "\nAAA\nBBB\n", then the footer.
        return String.format(template, temp);
    }

    /**
     * 初始化oaid
     *
     * @param context
     * @param certPem
     */
    public void initOaid(final Context context, String certPem) {
        oaidHelper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {
            @Override
            public void onIdsValid(String oaid) {

                Log.d("oa_id", "onIdsValid oaid " + oaid);
                // The id is stored before app info is saved and before the event is posted, so
                // setOaid has already returned when subscribers are notified.
                SPUtils.getInstance(context).setOaid(oaid);
                HttpUtils.getInstance().saveAppInfo(context);
                EventBus.getDefault().post(new SplashOaidEvent());
                Log.e("oa_id", getSysInfo());
                // Runs only after an id has arrived, by which point the helper's support flags
                // have been queried.
                requestOaidPermission(context, certPem);
            }
        }, lib);
        oaidHelper.getDeviceIds(context, certPem);

        oaidHelper.getDeviceIds(context, true, false, false);

    }

    /**
     * Appends the last character of str2 to str1, then logs that character twice and logs whether
     * the result equals str2; for example "ab" and "abc" log "c", "c" and "true". An empty str2
     * throws ArrayIndexOutOfBoundsException at the index lenStr2 - 1.
     */
    public void difference(String str1, String str2) {
        int lenStr2 = str2.length();
        char[] charss = str2.toCharArray();
        String newStr1 = str1 + charss[lenStr2 - 1];
        int lenNewStr1 = newStr1.length();
        char[] charss1 = newStr1.toCharArray();
        char chars1 = charss1[lenNewStr1 - 1];
        Log.d("str_dif", String.valueOf(chars1));
        char chars2 = charss[lenStr2 - 1];
        Log.d("str_dif", String.valueOf(chars2));
        Log.e("str_dif", (newStr1.equals(str2)) + "");
    }

    /**
     * Acts only when the helper reports OAID as supported and limited and a permission request as
     * possible. If OAID is unsupported, it only logs an error; in the other cases it does nothing.
     * Denial and ask-again are only logged, while a grant repeats the certificate-based id lookup.
     */
    private void requestOaidPermission(final Context context, final String certPem) {
        if (oaidHelper.getIsSupported()) {
            if (oaidHelper.getIsLimited()) {
                if (oaidHelper.getIsSupportRequestOAIDPermission()) {
                    oaidHelper.requestOAIDPermission(context, new IPermissionCallbackListener() {
                        @Override
                        public void onGranted(String[] permission) {
                            oaidHelper.getDeviceIds(context, certPem);
                            Log.d("oa_id", "-------------------> 获取授权成功");
                        }

                        @Override
                        public void onDenied(List<String> permission) {
                            Log.e("oa_id", "################# 获取授权失败");
                        }

                        @Override
                        public void onAskAgain(List<String> permission) {
                            Log.e("oa_id", "################再次询问");
                        }
                    });

                }
            }
        } else {
            Log.e("oa_id", "-----------------> 不支持oaid");
        }
    }

    /**
     * Builds a multi-line device summary from SystemInfoUtil, which is logged after each id
     * arrives.
     */
    private String getSysInfo() {

        return String.format("Time: %s\nBrand: %s\nManufacturer: %s\nModel: %s\nAndroidVersion: %s",
                SystemInfoUtil.getSystemTime(),
                SystemInfoUtil.getDeviceBrand(),
                SystemInfoUtil.getDeviceManufacturer(),
                SystemInfoUtil.getSystemModel(),
                SystemInfoUtil.getSystemVersion());
    }

}
