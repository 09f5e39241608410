/*
 * Helpers on a shared instance. They read the app's versionName and its CHANNEL meta-data from the
 * package manager, copy text to the clipboard, and check a runtime permission.
 */
package com.leon.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * The manifest meta-data that names the channel the app was published on.
     */
    private static final String CHANNEL = "CHANNEL";

    private static Utils utils;

    public static Utils getInstance() {
        if (utils == null) {
            synchronized (Utils.class) {
                utils = new Utils();
            }
        }
        return utils;
    }

    public String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The package looks itself up; if that fails, the result is "" rather than null.
            return "";
        }
    }

    public String getChannelName(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled in; without it, metaData stays
            // null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Gives null when the manifest has no meta-data, when CHANNEL is missing, or when its
            // value is not a string.
            return info.metaData == null ? null : info.metaData.getString(CHANNEL);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void copy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; the text replaces whatever the clipboard held.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public boolean checkPermission(Context context, String permission) {
        // checkSelfPermission is a Context method from API 23, so the check relies on that level.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
