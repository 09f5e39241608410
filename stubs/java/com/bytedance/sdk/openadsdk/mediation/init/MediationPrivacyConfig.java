// Stand-in for the CSJ/GroMore ad SDK's mediation part (com.bytedance.sdk.openadsdk.mediation), which is
// not served anywhere: privacy switches the app subclasses, calling super for these defaults.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig {

    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
