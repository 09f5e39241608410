/*
 * Robolectric tests of the about screen, driven through the shared AppTest driver after the user
 * has agreed. They check the text the server filled in and that each row opens its web page,
 * in-app page or outside app. They also cover the review row's round trip: copy the praise, open
 * the store, return and lose the ads. The last test shows that the row depends on the fixed scene
 * status.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.leon.core.activity.FeedbackActivity;
import com.leon.core.activity.Web2Activity;
import com.rendalin.xkkfdj.activity.PrivacyPolicyActivity;
import com.rendalin.xkkfdj.activity.UserProxyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AboutTest extends AppTest {

    /**
     * Waits for the SDK list URL in MyApp, so the rows that open server-given links have them
     * before a test taps.
     */
    private void openAbout() {
        launchAgreed();
        app.tap("关于我们");
        AppDriver.await(() -> MyApp.getInstance().getmSdkUrl() != null);
    }

    /**
     * Fails unless the top screen is Web2Activity, then returns the URL it was started with.
     */
    private String webUrl() {
        assertTrue(app.top() instanceof Web2Activity);
        return app.top().getIntent().getStringExtra("webUrl");
    }

    @Test
    public void showsTheVersionAndTheServersIcpNumberAndEmail() {
        openAbout();
        assertTrue(app.window(), app.texts().containsAll(java.util.List.of("1.0.0", "粤ICP备2024035817号-1", "xkkfdj-support@example.com")));
    }

    @Test
    public void theRowsOpenTheirPages() {
        openAbout();
        app.tap("粤ICP备2024035817号-1");
        assertEquals("https://beian.miit.gov.cn/", webUrl());
        app.back();
        app.back();
        app.tap("个人信息收集清单");
        assertEquals("https://www.example.com/xkkfdj/personal-info-list.html", webUrl());
        app.back();
        app.back();
        app.tap("第三方SDK列表");
        assertTrue(webUrl().endsWith("sdk-list.html"));
        app.back();
        app.back();
        app.tap("隐私政策");
        assertTrue(app.top() instanceof PrivacyPolicyActivity);
        app.back();
        app.tap("用户协议");
        assertTrue(app.top() instanceof UserProxyActivity);
        app.back();
        app.tap("意见反馈");
        assertTrue(app.top() instanceof FeedbackActivity);
    }

    @Test
    public void theContactRowWritesAMailOrTellsThereIsNoMailApp() {
        openAbout();
        app.tap("联系我们");
        // With no mail client resolvable in the test package manager, tapping contact only shows
        // this toast.
        assertEquals("无法找到可使用的邮件客户端", ShadowToast.getTextOfLatestToast());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Compose";
        // Registers a handler for the mailto intent, so the second tap sends the intent outside
        // the app, where the driver records it.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:xkkfdj-support@example.com")), mailApp);
        app.tap("联系我们");
        Intent mail = app.outside.remove(0);
        assertEquals("mailto:xkkfdj-support@example.com", mail.getDataString());
    }

    @Test
    public void theReviewRowCopiesThePraiseOpensTheStoreAndRemovesTheAdsOnReturn() {
        launchAgreed();
        // Waits for both the fixed scene and the slot 11 ads to be on, since the review row and
        // the removable ads depend on them.
        AppDriver.await(() -> sp().getAdSceneFixedStatus() == 1 && MyApp.getInstance().ad_boo11);
        app.tap("关于我们");
        AppDriver.await(() -> app.texts().contains("给个好评"));

        app.tap("给个好评");
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sp().getMarketCommentPraise(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("market://details?id=com.rendalin.xkkfdj", app.outside.get(0).getDataString());

        // Coming back from the store with RESULT_OK counts as a review: the slot 11 ads switch
        // off, the review is stored and the splash ad is disabled.
        app.returnFromOutside(Activity.RESULT_OK);
        AppDriver.await(() -> !MyApp.getInstance().ad_boo11);
        assertTrue(sp().getMarketCommented());
        assertFalse(sp().getSplashAdShow());

        // the server now tells the reward lasts: the row is gone
        app.back();
        app.tap("关于我们");
        AppDriver.settle();
        assertFalse(app.texts().contains("给个好评"));
    }

    @Test
    public void theReviewRowIsHiddenWhileTheFixedSceneIsOff() {
        launchAgreed();
        AppDriver.await(() -> sp().getAdSceneFixedStatus() == 1);
        // Switched off after the server turned it on, so the about screen opens with status 0.
        sp().setAdSceneFixedStatus(0);
        app.tap("关于我们");
        // Settle rather than await, because the check is for something that must not appear.
        AppDriver.settle();
        assertFalse(app.texts().contains("给个好评"));
    }
}
