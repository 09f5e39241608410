// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served anywhere: checks the cert's
// PEM shape and derives the ids from the device's ANDROID_ID (name-based UUIDs), delivered on the
// main looper.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20240726;

    private static final String TAG = "MdidSdkHelper";
    private static final String BEGIN = "-----BEGIN CERTIFICATE-----";
    private static final String END = "-----END CERTIFICATE-----";

    private static volatile String cert;
    private static volatile long globalTimeoutMillis;

    private MdidSdkHelper() {
    }

    /** True for a PEM with BEGIN/END CERTIFICATE lines around a non-empty base64 body; the last call decides. */
    public static boolean InitCert(Context context, String pem) {
        boolean ok = isCertPem(pem);
        cert = ok ? pem : null;
        return ok;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        // Only logged in this stub; the real SDK uses it as its wait for the ids.
        globalTimeoutMillis = timeoutMillis;
    }

    /**
     * CERT_ERROR (no callback) without an accepted cert; else RESULT_DELAY, and onSupport is posted to
     * the main looper. Ids are null when not asked for, and all null (not supported) when the device
     * has no ANDROID_ID.
     */
    public static int InitSdk(Context context, boolean logOn, boolean oaid, boolean vaid, boolean aaid,
                              IIdentifierListener listener) {
        if (cert == null) {
            return ErrorCode.INIT_ERROR_CERT_ERROR;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String pkg = context.getPackageName();
        boolean supported = androidId != null && !androidId.isEmpty();
        String oaidValue = supported && oaid ? nameUuid("oaid:" + androidId) : null;
        String vaidValue = supported && vaid ? nameUuid("vaid:" + androidId + ":" + pkg) : null;
        String aaidValue = supported && aaid ? nameUuid("aaid:" + androidId + ":" + pkg) : null;
        IdSupplier supplier = new IdSupplier() {
            @Override
            public boolean isSupported() {
                return supported;
            }

            @Override
            public boolean isLimited() {
                return false;
            }

            @Override
            public boolean isSupportRequestOAIDPermission() {
                return supported;
            }

            @Override
            public String getOAID() {
                return oaidValue;
            }

            @Override
            public String getVAID() {
                return vaidValue;
            }

            @Override
            public String getAAID() {
                return aaidValue;
            }
        };
        if (logOn) {
            Log.d(TAG, "InitSdk supported=" + supported + " timeout=" + globalTimeoutMillis);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSupport(supplier));
        }
        return ErrorCode.INIT_ERROR_RESULT_DELAY;
    }

    /** Always grants, posted to the main looper. */
    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onGranted(new String[]{"oaid"}));
        }
    }

    private static boolean isCertPem(String pem) {
        if (pem == null) {
            return false;
        }
        String[] lines = pem.split("\\r?\\n");
        int begin = -1;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (begin < 0 && line.equals(BEGIN)) {
                begin = i;
            } else if (begin >= 0 && line.equals(END)) {
                StringBuilder body = new StringBuilder();
                for (int j = begin + 1; j < i; j++) {
                    body.append(lines[j].trim());
                }
                return body.toString().matches("[A-Za-z0-9+/]+={0,2}");
            }
        }
        return false;
    }

    private static String nameUuid(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
