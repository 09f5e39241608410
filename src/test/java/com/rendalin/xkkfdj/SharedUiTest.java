/*
 * Tests the shared UI bases: LoadingDialog with and without a title, the bottom, top and center
 * dialog bases placing their windows, and the base activity and fragment. Bottom, Center, Top and
 * Page only supply the loading layout, so what the tests see comes from the base classes alone.
 * shown() shows a dialog, checks that its layout was inflated and returns its window attributes
 * for the edge checks.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.leon.core.activity.MarketCommentActivity;
import com.leon.core.base.BaseBottomDialog;
import com.leon.core.base.BaseCenterDialog;
import com.leon.core.base.BaseFragment;
import com.leon.core.base.BaseTopDialog;
import com.leon.core.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SharedUiTest extends AppTest {

    @Test
    public void theLoadingDialogShowsItsTitleOnlyWhenGiven() {
        LoadingDialog dialog = new LoadingDialog(app.launch());
        // With a title, the title view is visible and shows that text.
        dialog.showDialog("正在提交");
        TextView title = dialog.findViewById(R.id.title_value);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("正在提交", title.getText().toString());
        dialog.hideDialog();
        assertFalse(dialog.isShowing());

        // On the same dialog, showing without a title hides the title view, so a title from the
        // earlier show does not remain.
        dialog.showDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, title.getVisibility());
        dialog.hideDialog();
        // A second hide is allowed and leaves the dialog hidden.
        dialog.hideDialog();
        assertFalse(dialog.isShowing());
    }

    public static class Bottom extends BaseBottomDialog {
        public Bottom(Context context) {
            super(context);
        }

        @Override
        protected int getViewId() {
            return R.layout.dialog_loading;
        }
    }

    public static class Center extends BaseCenterDialog {
        public Center(Context context) {
            super(context);
        }

        @Override
        protected int getViewId() {
            return R.layout.dialog_loading;
        }
    }

    public static class Top extends BaseTopDialog {
        public Top(Context context) {
            super(context);
        }

        @Override
        protected int getViewId() {
            return R.layout.dialog_loading;
        }
    }

    private static WindowManager.LayoutParams shown(Dialog dialog) {
        dialog.show();
        // Finding title_value proves that the layout from getViewId became the content once the
        // dialog was shown.
        assertNotNull(dialog.findViewById(R.id.title_value));
        return dialog.getWindow().getAttributes();
    }

    @Test
    public void theBaseDialogsLayOutTheirViewAtTheirEdge() {
        Activity activity = app.launch();
        // The screen width in pixels, which the expected widths are measured against.
        int width = activity.getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams bottom = shown(new Bottom(activity));
        // The bottom dialog spans the full width and uses the bottom animation.
        assertEquals(width, bottom.width);
        assertEquals(Gravity.BOTTOM, bottom.gravity);
        assertEquals(R.style.BottomDialogAnimation, bottom.windowAnimations);

        WindowManager.LayoutParams top = shown(new Top(activity));
        assertEquals(Gravity.TOP, top.gravity);
        assertEquals(R.style.TopDialogAnimation, top.windowAnimations);

        WindowManager.LayoutParams center = shown(new Center(activity));
        // The center dialog takes 80% of the width, cut to an int: 1080 px gives 864.
        assertEquals((int) (width * 0.8), center.width);
        assertEquals(Gravity.CENTER, center.gravity);
    }

    public static class Page extends BaseFragment {
        /**
         * Counts the calls to initData.
         */
        int loads;

        @Override
        protected int getViewId() {
            return R.layout.dialog_loading;
        }

        @Override
        protected void initData() {
            loads++;
        }
    }

    @Test
    public void theBaseScreensLayOutTheirView() {
        MarketCommentActivity screen = Robolectric.buildActivity(MarketCommentActivity.class).setup().get();
        assertNotNull(screen.findViewById(R.id.comment_iv));
        // The base activity sets the translucent status flag on its window.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertNotNull(page.getView().findViewById(R.id.title_value));
        // Shown, hidden, then shown again: after all three changes loads is still 1.
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);
        // Removes the page so the host no longer holds it.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }
}
