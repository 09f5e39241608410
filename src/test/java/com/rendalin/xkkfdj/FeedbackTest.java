/*
 * Exercises the feedback form reached from the about screen. The chosen type, the content and the
 * trimmed email reach the server, while empty or short content is refused with a toast. When a
 * send fails or hangs, the form stays open and the loading dialog is hidden. Const.BASE_URL is
 * pointed at a failing port or a silent socket to produce those failures.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.leon.core.activity.FeedbackActivity;
import com.leon.core.utils.Const;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

public class FeedbackTest extends AppTest {

    private void openForm() {
        launchAgreed();
        app.tap("关于我们");
        app.tap("意见反馈");
        assertTrue(app.top() instanceof FeedbackActivity);
    }

    /**
     * Finds the touchable TextView that shows the type and returns its text colour; the tests
     * compare colours to tell which type is selected. Throws AssertionError when no such view is
     * found.
     */
    private int color(String type) {
        for (android.view.View view : app.top().getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(type)) {
                return ((TextView) view).getCurrentTextColor();
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void aValidFormReachesTheServerAndCloses() {
        openForm();
        // 功能异常 starts selected; after tapping 产品建议, that view takes the selected colour and 功能异常
        // loses it.
        int selected = color("功能异常");
        app.tap("产品建议");
        assertEquals(selected, color("产品建议"));
        assertFalse(selected == color("功能异常"));

        app.type("content_et", "拍照后无法保存");
        // The email is typed with surrounding spaces and expected at the server trimmed.
        app.type("email_et", "  me@example.com ");
        app.tap("提交");
        AppDriver.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // follow closes the form, which finished after the success toast.
        app.follow();
        assertFalse(app.top() instanceof FeedbackActivity);
        JsonObject sent = AppDriver.server().feedback().get(0);
        assertEquals("产品建议", sent.get("type").getAsString());
        assertEquals("拍照后无法保存", sent.get("feedbackContennt").getAsString());
        assertEquals("me@example.com", sent.get("contactInformation").getAsString());
    }

    @Test
    public void shortOrEmptyTextIsRefusedAndNothingIsSent() {
        openForm();
        // Empty content gets one toast, and the three characters typed next get the minimum-length
        // toast.
        app.tap("提交");
        assertEquals("请编辑反馈内容", ShadowToast.getTextOfLatestToast());
        app.type("content_et", "太慢了");
        app.tap("提交");
        assertEquals("反馈内容至少5个字以上", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof FeedbackActivity);
        // settle gives any stray request time to arrive before the server's list is checked.
        AppDriver.settle();
        assertTrue(AppDriver.server().feedback().isEmpty());
    }

    @Test
    public void aTransportErrorKeepsTheFormAndClosesTheLoadingDialog() {
        openForm();
        // A connection to loopback port 1 fails, which gives the transport error without involving
        // the server.
        Const.BASE_URL = "http://127.0.0.1:1";
        app.type("content_et", "拍照后无法保存");
        app.tap("提交");
        AppDriver.await(() -> "提交失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.top() instanceof FeedbackActivity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.texts().contains("拍照后无法保存"));
        assertTrue(AppDriver.server().feedback().isEmpty());
    }

    @Test
    public void turningTheScreenWhileSendingTakesTheLoadingDialogAlong() throws Exception {
        openForm();
        // The socket never accepts, so the request stays pending while the screen is recreated;
        // closing it at the end of the try makes the request fail.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Const.BASE_URL = "http://127.0.0.1:" + silent.getLocalPort();
            app.type("content_et", "拍照后无法保存");
            app.tap("提交");
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // recreate destroys and rebuilds the activity, and the dialog shown by the old
            // instance is no longer showing.
            app.screens.get(app.screens.size() - 1).recreate();
            assertFalse(loading.isShowing());
        }
        // the reply, a failure now, comes to the screen that went
        AppDriver.await(() -> "提交失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
