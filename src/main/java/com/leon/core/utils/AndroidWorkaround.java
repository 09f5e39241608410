package com.leon.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a translucent-status page's content clear of the navigation bar.
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Looked up by name because the resource is not public; 0 means the system lacks it.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Sizes the content view to the visible frame each time the layout changes.
     */
    public static void assistActivity(View content) {
        // content must be a ViewGroup or the cast throws; a page without a child is left alone.
        View child = ((ViewGroup) content).getChildAt(0);
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            child.getWindowVisibleDisplayFrame(frame);
            // bottom rather than height: under a translucent status bar the page starts at the
            // screen top, so a frame of 80..2340 gives 2340, not 2260.
            int height = frame.bottom;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Only a changed height asks for layout, so the listener does not loop on its own
            // layout pass.
            if (height > 0 && params.height != height) {
                params.height = height;
                child.requestLayout();
            }
        });
    }
}
