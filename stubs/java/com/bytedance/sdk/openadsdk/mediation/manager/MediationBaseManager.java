// Stand-in for the CSJ/GroMore ad SDK's mediation part (com.bytedance.sdk.openadsdk.mediation), which is
// not served anywhere: an ad's mediation handle; destroy() releases the ad (it then shows nothing).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final Runnable onDestroy;

    /** onDestroy is the owning ad's release step (stand-in plumbing, not called by the app). */
    public MediationBaseManager(Runnable onDestroy) {
        this.onDestroy = onDestroy;
    }

    public void destroy() {
        onDestroy.run();
    }
}
