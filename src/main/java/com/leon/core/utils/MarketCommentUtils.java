package com.leon.core.utils;

import android.app.Activity;

/**
 * Sends the user to the store to review the app. The start time is stored so that
 * SPUtils.getMarketCommentTime can tell whether the user stayed long enough to write it; the
 * caller handles the return in onActivityResult with request code 1001.
 */
public class MarketCommentUtils {

    public static final int REQUEST_CODE = 1001;

    private static MarketCommentUtils utils;

    public static MarketCommentUtils getInstance() {
        if (utils == null) {
            synchronized (MarketCommentUtils.class) {
                utils = new MarketCommentUtils();
            }
        }
        return utils;
    }

    public void marketComment(Activity activity) {
        // Stored before leaving, so the time away is measured from the moment the store opens.
        SPUtils.getInstance(activity).setMarketCommentTimeStart(System.currentTimeMillis());
        // Throws when no app handles market links; the caller sees the exception.
        activity.startActivityForResult(MarketUtils.marketIntent(activity), REQUEST_CODE);
    }
}
