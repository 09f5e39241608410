// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not served anywhere:
// one self-rendered (not express) feed ad, number `index` of its slot's load.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

/**
 * Its title and description are built from the slot's code id and its 1-based position, so index 0
 * gives "#1". registerViewForInteraction reports onAdShow at once, and render() posts success with
 * the slot's express size. The setDislikeCallback activity is ignored. After destroy(), clicks
 * stop and render gives ERROR_DESTROYED.
 */
public class TTFeedAd extends TTNativeAd {
    static final int ERROR_DESTROYED = 4020;

    private final Context context;
    private final AdSlot slot;
    private final int index;
    private final MediationNativeManager mediationManager = new MediationNativeManager(false, () -> destroyed = true);
    private MediationExpressRenderListener expressRenderListener;
    TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View adView;
    private boolean destroyed;

    TTFeedAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        this.index = index;
    }

    public String getTitle() {
        return "广告 " + slot.getCodeId() + " #" + (index + 1);
    }

    public String getDescription() {
        return "广告位 " + slot.getCodeId() + " 的第 " + (index + 1) + " 条广告";
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    /** Reports onAdShow at once and wires the views' clicks; does nothing once destroyed. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           TTNativeAd.AdInteractionListener listener) {
        if (destroyed) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (!destroyed && listener != null) {
                        listener.onAdClicked(v, this);
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> {
                    if (!destroyed && listener != null) {
                        listener.onAdCreativeClick(v, this);
                    }
                });
            }
        }
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike(activity, this);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        expressRenderListener = listener;
    }

    /** Express path: posts onRenderSuccess(getAdView(), slot's express width/height, true) to the main looper. */
    public void render() {
        MediationExpressRenderListener listener = expressRenderListener;
        if (listener == null) {
            return;
        }
        TTAdSdk.runOnMain(() -> {
            if (destroyed) {
                listener.onRenderFail(null, "ad destroyed", ERROR_DESTROYED);
            } else {
                listener.onRenderSuccess(getAdView(), slot.getExpressViewAcceptedWidth(),
                        slot.getExpressViewAcceptedHeight(), true);
            }
        });
    }

    /** A plain TextView with the title and description (the same view every call). */
    public View getAdView() {
        if (adView == null) {
            TextView text = new TextView(context);
            text.setText(getTitle() + "\n" + getDescription());
            adView = text;
        }
        return adView;
    }
}
