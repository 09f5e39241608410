/*
 * Builds a market: URI from the running package name. marketIntent is static so that callers can
 * use the intent without the instance, while startMarket launches it at once.
 */
package com.leon.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the device's app store.
 */
public class MarketUtils {

    private static MarketUtils tools;

    /**
     * Creates the instance on the first call and returns it afterwards.
     */
    public static MarketUtils getTools() {
        if (tools == null) {
            synchronized (MarketUtils.class) {
                tools = new MarketUtils();
            }
        }
        return tools;
    }

    public static Intent marketIntent(Activity activity) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
    }

    public void startMarket(Activity activity) {
        activity.startActivity(marketIntent(activity));
    }
}
