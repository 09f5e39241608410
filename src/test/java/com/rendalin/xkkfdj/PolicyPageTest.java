/*
 * Opens the policy pages from the about screen and checks their WebView screens. Each page loads
 * its URL and shows its title, and a later page title replaces an earlier one. Web2Activity closes
 * only on the second back. A location prompt is answered only after the user taps 允许 or 拒绝. The
 * web client's callbacks are invoked directly through the Robolectric shadow.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import com.leon.core.activity.Web2Activity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PolicyPageTest extends AppTest {

    /**
     * Reads R.id.webview on whichever screen is on top at the time of the call.
     */
    private WebView webView() {
        return app.top().findViewById(R.id.webview);
    }

    @Test
    public void thePolicyPagesShowTheirTitleAndTheServersUrl() {
        launchAgreed();
        app.tap("关于我们");
        app.tap("用户协议");
        // The URL is loaded after the screen opens, so the test waits until one is recorded.
        AppDriver.await(() -> shadowOf(webView()).getLastLoadedUrl() != null);
        assertTrue(app.texts().contains("用户协议"));
        assertEquals("https://www.example.com/xkkfdj/user-agreement.html", shadowOf(webView()).getLastLoadedUrl());

        app.back();
        app.tap("隐私政策");
        AppDriver.await(() -> shadowOf(webView()).getLastLoadedUrl() != null);
        assertTrue(app.texts().contains("隐私政策"));
        assertEquals("https://www.example.com/xkkfdj/privacy-policy.html", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void theWebPageTakesThePageTitleAndClosesOnTheSecondBack() {
        launchAgreed();
        app.tap("关于我们");
        // Waits for the URL MyApp holds before tapping, so the page has one to load.
        AppDriver.await(() -> MyApp.getInstance().getmPersonInfoUrl() != null);
        app.tap("个人信息收集清单");
        assertEquals("https://www.example.com/xkkfdj/personal-info-list.html", shadowOf(webView()).getLastLoadedUrl());

        shadowOf(webView()).getWebChromeClient().onReceivedTitle(webView(), "www.example.com");
        // Two titles arrive; the screen shows the later one, and the host name given first is
        // gone.
        shadowOf(webView()).getWebChromeClient().onReceivedTitle(webView(), "个人信息收集清单页");
        assertTrue(app.texts().contains("个人信息收集清单页"));
        assertFalse(app.texts().contains("www.example.com"));

        // The first back leaves Web2Activity on top; only the second closes it.
        app.back();
        assertTrue(app.top() instanceof Web2Activity);
        app.back();
        assertFalse(app.top() instanceof Web2Activity);
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        launchAgreed();
        app.tap("关于我们");
        AppDriver.await(() -> MyApp.getInstance().getmPersonInfoUrl() != null);
        app.tap("个人信息收集清单");
        List<String> answers = new ArrayList<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain);

        // The callback gets no answer until a button is tapped: 拒绝 answers false and 允许 true, and
        // both answers are not retained.
        shadowOf(webView()).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://www.example.com", callback);
        assertTrue(answers.isEmpty());
        app.tap("拒绝");
        shadowOf(webView()).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://www.example.com", callback);
        app.tap("允许");
        assertEquals(List.of("https://www.example.com false false", "https://www.example.com true false"), answers);
    }
}
