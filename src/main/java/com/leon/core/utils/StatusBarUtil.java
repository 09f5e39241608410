/*
 * Two static helpers for the status bar: one sets system UI flags on the decor view, and the other
 * paints the bar in a given color.
 */
package com.leon.core.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Lets the content draw under the status bar; dark icons when the page is light.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean fontIconDark) {
        View decor = activity.getWindow().getDecorView();
        // LAYOUT_FULLSCREEN and LAYOUT_STABLE let the content draw under the bar while keeping
        // insets steady as bars show and hide. setSystemUiVisibility replaces any earlier flags.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fontIconDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
