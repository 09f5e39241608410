// Stand-in for the CSJ/GroMore ad SDK's mediation part (com.bytedance.sdk.openadsdk.mediation), which is
// not served anywhere: callbacks of an express (template) feed ad's render().
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onRenderFail(View view, String msg, int code);
    void onAdClick();
    void onAdShow();
    void onRenderSuccess(View view, float width, float height, boolean isExpress);
}
