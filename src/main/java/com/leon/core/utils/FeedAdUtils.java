package com.leon.core.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Collections;

/**
 * Builds the view of a self-rendered feed ad: its title and description, with a close mark that
 * opens the ad's dislike dialog. The whole view is registered with the ad for clicks.
 */
public class FeedAdUtils {

    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, TTNativeAd.AdInteractionListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        TextView description = new TextView(activity);
        description.setText(ad.getDescription());
        TextView dislike = new TextView(activity);
        dislike.setText("×");
        // Opens the ad's own dislike dialog rather than just hiding the view.
        dislike.setOnClickListener(v -> ad.getDislikeDialog(activity).showDislikeDialog());
        // The close mark is added first, so it sits above the title.
        layout.addView(dislike);
        layout.addView(title);
        layout.addView(description);
        // The layout is both the container and the click area; the title is passed as the creative
        // view.
        ad.registerViewForInteraction(layout, Collections.singletonList(layout), Collections.singletonList(title), listener);
        return layout;
    }
}
