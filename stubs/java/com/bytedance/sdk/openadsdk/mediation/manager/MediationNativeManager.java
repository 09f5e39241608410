// Stand-in for the CSJ/GroMore ad SDK's mediation part (com.bytedance.sdk.openadsdk.mediation), which is
// not served anywhere: a feed ad's mediation handle.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {
    private final boolean express;

    public MediationNativeManager(boolean express, Runnable onDestroy) {
        super(onDestroy);
        this.express = express;
    }

    public boolean isExpress() {
        return express;
    }
}
