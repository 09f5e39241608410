// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), which is not served anywhere:
// the plain full-screen "video" that TTFullScreenVideoAd and TTRewardVideoAd show: a full-screen
// Dialog with a text naming the slot and a "关闭" button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AdScreen {
    static final String CLOSE_TEXT = "关闭";

    private final Dialog dialog;
    private final Runnable onClose;
    private boolean closed;

    AdScreen(Activity activity, String text, Runnable onContentClick, Runnable onClose) {
        this.onClose = onClose;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Context context = dialog.getContext();

        TextView content = new TextView(context);
        content.setText(text);
        content.setGravity(Gravity.CENTER);
        content.setOnClickListener(v -> onContentClick.run());

        Button close = new Button(context);
        close.setText(CLOSE_TEXT);
        close.setOnClickListener(v -> close());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(content);
        layout.addView(close);
        dialog.setContentView(layout);
        // The back key closes the ad like the close button does.
        dialog.setOnCancelListener(d -> close());
    }

    void show() {
        dialog.show();
    }

    boolean isClosed() {
        return closed;
    }

    /** Closed by the user: dismisses and reports once. */
    void close() {
        if (closed) {
            return;
        }
        closed = true;
        dialog.dismiss();
        onClose.run();
    }

    /** Closed because the ad was destroyed: dismisses without reporting. */
    void release() {
        closed = true;
        dialog.dismiss();
    }
}
