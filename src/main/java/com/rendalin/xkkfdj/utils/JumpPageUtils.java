package com.rendalin.xkkfdj.utils;

import android.app.Activity;
import android.content.Intent;

import com.rendalin.xkkfdj.main_utils.Constant;

public class JumpPageUtils {

    /**
     * Sends the broadcast of the page named by Constant.IdentifyActivity; the receiver of the
     * current screen opens it.
     */
    public static void jumpNextActivity(Activity activity) {
        // The action is the package name, a dot and the class name held in
        // Constant.IdentifyActivity.
        Intent intent = new Intent(activity.getPackageName() + "." + Constant.IdentifyActivity);
        // Restricting the broadcast to this package keeps other apps from receiving it.
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
    }
}
