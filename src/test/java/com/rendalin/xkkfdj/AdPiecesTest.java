/*
 * Robolectric tests of the ad helpers on a launched activity: the interstitial, the feed ad in a
 * given frame and the rewarded video. Each test shows the ad, lets the main looper settle, then
 * acts as the user would and checks the callbacks or the views.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.ad.IncentiveAdUtils;
import com.leon.core.event.CameraPermissionAdEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class AdPiecesTest extends AppTest {

    @Test
    public void theInterstitialShowsUntilClosedAndItsCameraFormReportsTheClose() {
        Activity activity = app.launch();
        Events events = new Events();
        AdChaPingUtils.getInstance().showAD(activity, "887120013", AdChaPingUtils.CAMERA_PERMISSION_AD);
        AppDriver.settle();
        app.tap("关闭");
        // Only the camera permission form posts this event on close, so the count stays at one
        // after the plain form below.
        assertEquals(1, events.of(CameraPermissionAdEvent.class).size());

        AdChaPingUtils.getInstance().showAD(activity, "887120007");
        AppDriver.settle();
        app.tap("关闭");
        assertEquals(1, events.of(CameraPermissionAdEvent.class).size());

        AdChaPingUtils.getInstance().showAD(activity, "887120007");
        AppDriver.settle();
        assertTrue(app.texts().contains("关闭"));
        // Destroying the helper dismisses an interstitial that is still open.
        AdChaPingUtils.getInstance().onDestory();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFeedAdFillsTheFrameUntilTheUserDislikesIt() {
        Activity activity = app.launch();
        FrameLayout frame = new FrameLayout(activity);
        AdXinXiLiuUtils.getInstance().showAd(activity, "887120011", frame);
        AppDriver.settle();
        // The feed ad adds exactly one view to the frame.
        assertEquals(1, frame.getChildCount());

        AppDriver.find(frame, "×").performClick();
        AppDriver.settle();
        // Choosing 不感兴趣 after the × removes the ad view from the frame.
        app.tap("不感兴趣");
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void theRewardedVideoRewardsOnlyWhenWatchedToItsEnd() {
        Activity activity = app.launch();
        List<Boolean> closes = new ArrayList<>();
        IncentiveAdUtils.getInstance().setOnIncentiveAdListener(closes::add);

        IncentiveAdUtils.getInstance().incentiveAd(activity, "887120012");
        AppDriver.settle();
        // Five seconds of looper time let the video reach its end before the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        app.tap("关闭");

        IncentiveAdUtils.getInstance().incentiveAd(activity, "887120012");
        AppDriver.settle();
        app.tap("关闭");
        // The listener gets true for the full watch and false for the early close, in that order.
        assertEquals(List.of(true, false), closes);
    }
}
