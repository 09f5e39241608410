/*
 * Tests the store-review prompt shown as MarketCommentActivity. It opens when the launcher shows
 * again once the popup scene and slot 11 are on. A review made in the store turns slot 11 off,
 * while on listed brands the reward also needs a minimum time away. A server refusal shows its
 * message and closes the prompt, and refusing keeps it closed for the run. Every test starts from
 * openPrompt; app.outside records the intents sent out of the app and returnFromOutside delivers
 * the result that comes back.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.leon.core.activity.MarketCommentActivity;
import com.rendalin.xkkfdj.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ReviewPromptTest extends AppTest {

    /** The prompt opens when the launcher shows again once the popup scene is known to be on. */
    private void openPrompt() {
        launchAgreed();
        // Both conditions must hold before the about page is opened; going back from it then shows
        // the launcher again, which brings up the prompt.
        AppDriver.await(() -> sp().getAdSceneStatus() == 1 && MyApp.getInstance().ad_boo11);
        app.tap("关于我们");
        app.back();
        assertTrue(app.top() instanceof MarketCommentActivity);
    }

    @Test
    public void aReviewFromTheStoreRemovesTheAdsAndClosesThePrompt() {
        openPrompt();
        app.tap("去好评");
        // The review button opens this package's store page and copies a short review, announced
        // by the toast.
        assertEquals("market://details?id=com.rendalin.xkkfdj", app.outside.get(0).getDataString());
        assertEquals("已为您复制简便评论，粘贴即可使用", ShadowToast.getTextOfLatestToast());

        app.returnFromOutside(Activity.RESULT_OK);
        AppDriver.await(() -> !MyApp.getInstance().ad_boo11);
        assertTrue(sp().getMarketCommented());
        assertFalse(sp().getMarketCommentShowing());
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void onTheListedBrandsTheRewardWaitsForTheInterval() {
        // Build.BRAND is set to a listed brand; since no time passes between the tap and the
        // return, the first return gives the "not yet reviewed" toast and no reward.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        openPrompt();
        app.tap("去好评");
        app.returnFromOutside(Activity.RESULT_OK);
        assertEquals("还没有给好评哦!", ShadowToast.getTextOfLatestToast());
        assertFalse(sp().getMarketCommented());

        app.tap("去好评");
        // Moves the start time back by the whole interval, converting seconds to milliseconds (an
        // interval of 30 gives 30000 ms), so the second return counts as having waited long
        // enough.
        sp().setMarketCommentTimeStart(System.currentTimeMillis() - sp().getMarketCommentDisTime() * 1000L);
        app.returnFromOutside(Activity.RESULT_OK);
        AppDriver.await(() -> sp().getMarketCommented());
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void aRefusalOfTheServerShowsItsMessageAndClosesThePrompt() {
        openPrompt();
        // A scene id the server does not know makes it refuse; its message is shown as a toast and
        // the prompt closes with no reward.
        sp().setAdSceneConfigId("no-such-scene");
        app.tap("去好评");
        app.returnFromOutside(Activity.RESULT_OK);
        AppDriver.await(() -> app.top() instanceof MainActivity);
        assertEquals("未知的场景: no-such-scene", ShadowToast.getTextOfLatestToast());
        assertFalse(sp().getMarketCommented());
    }

    @Test
    public void refusingClosesThePromptForThisRun() {
        openPrompt();
        app.tap("残忍拒绝");
        assertTrue(app.top() instanceof MainActivity);
        // Repeats the trigger after the refusal; the launcher stays on top, so the prompt does not
        // open again in this run.
        app.tap("关于我们");
        app.back();
        assertTrue(app.top() instanceof MainActivity);
    }
}
