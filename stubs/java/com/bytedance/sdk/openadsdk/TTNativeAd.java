// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not served anywhere:
// the base of TTFeedAd, holding the interaction listener type.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public abstract class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd() {
    }
}
