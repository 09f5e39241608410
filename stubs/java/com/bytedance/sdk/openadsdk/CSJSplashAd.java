// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not served anywhere:
// a splash ad whose view is a FrameLayout with a "广告" text naming the slot and a "跳过" control.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Builds its view once and then reuses it. Taps on the frame or text report a click, and "跳过"
 * reports close with CLOSE_TYPE_SKIP. Show fires once, on an attach while a listener is set.
 * Nothing fires after the mediation manager's destroy().
 */
public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** The closeType reported when "跳过" is tapped. */
    public static final int CLOSE_TYPE_SKIP = 1;
    static final String SKIP_TEXT = "跳过";

    private final Context context;
    private final AdSlot slot;
    private final MediationBaseManager mediationManager = new MediationBaseManager(() -> destroyed = true);
    private SplashAdListener listener;
    private View splashView;
    private boolean shown;
    private boolean destroyed;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** Reports show when first attached to a window, click on a tap, close on "跳过"; nothing once destroyed. */
    public View getSplashView() {
        if (splashView != null) {
            return splashView;
        }
        FrameLayout frame = new FrameLayout(context);
        TextView content = new TextView(context);
        content.setText("广告\n开屏广告位 " + slot.getCodeId());
        content.setGravity(Gravity.CENTER);
        frame.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(context);
        skip.setText(SKIP_TEXT);
        skip.setPadding(24, 24, 24, 24);
        frame.addView(skip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        View.OnClickListener click = v -> {
            if (!destroyed && listener != null) {
                listener.onSplashAdClick(this);
            }
        };
        frame.setOnClickListener(click);
        content.setOnClickListener(click);
        skip.setOnClickListener(v -> {
            if (!destroyed && listener != null) {
                listener.onSplashAdClose(this, CLOSE_TYPE_SKIP);
            }
        });
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && !destroyed && listener != null) {
                    shown = true;
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        splashView = frame;
        return frame;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}
