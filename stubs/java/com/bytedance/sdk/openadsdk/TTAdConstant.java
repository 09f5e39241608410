// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not served anywhere:
// the constant the app passes to AdSlot.Builder.setOrientation.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
