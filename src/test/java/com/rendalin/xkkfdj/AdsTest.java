/*
 * Drives the ad features through AppDriver after the consent tap. The tests check four things: how
 * the ad config lands in SPUtils and MyApp, that each Gromore start posts a GromoreInitEvent, that
 * coming back from the background opens MediationForegroundActivity, and that the looping ad opens
 * AppLooperAdActivity on timer ticks. Each test creates its Events recorder just before the step
 * it watches, since a registered subscriber only sees events posted after it registers. Between
 * steps the tests switch slots and states on or off through sp().
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.leon.core.activity.AppLooperAdActivity;
import com.leon.core.activity.MediationForegroundActivity;
import com.leon.core.ad.AdAppLooperUtils;
import com.leon.core.ad.GromoreUtils;
import com.leon.core.event.AdConfigEvent;
import com.leon.core.event.GromoreInitEvent;
import com.leon.core.event.MediationForegroundCloseEvent;
import com.rendalin.xkkfdj.activity.MainActivity;

import org.junit.Test;

public class AdsTest extends AppTest {

    @Test
    public void theAdConfigStoresEachSlotByPosition() {
        app.launch();
        Events events = new Events();
        app.tap("同意并使用");
        // The assertions below expect every value to be stored by the time AdConfigEvent is
        // posted, so waiting for that event is enough.
        AppDriver.await(() -> events.last(AdConfigEvent.class) != null);

        assertEquals("887120001", sp().getSplashAd());
        assertTrue(sp().getSplashAdShow());
        assertEquals("887120003", sp().getBackgroundAd());
        assertEquals(30, sp().getBackgroundAdTime());
        // Two of the ids and one flag live on MyApp's instance rather than in SPUtils, so they are
        // read from there.
        assertEquals("887120007", MyApp.getInstance().showAdId2_7);
        assertTrue(MyApp.getInstance().ad_boo2_7);
        assertEquals("887120010", sp().getBackgroundFlashAdId());
        assertEquals("887120011", MyApp.getInstance().showAdId11);
        assertEquals("887120012", sp().getFlashAd());
        assertEquals("887120013", sp().getObtainImageAdId());
        assertEquals("887120015", sp().getSplashSecondAdId());
        assertEquals("887120016", sp().getExitAppAdId());
        assertEquals("887120017", sp().getAppLooperAdId());
        assertEquals(60, sp().getAppLooperAdTime());
    }

    @Test
    public void theAdSdkStartsOnceAndLaterCallsRepostItsResult() {
        app.launch();
        Events events = new Events();
        app.tap("同意并使用");
        AppDriver.await(() -> events.last(GromoreInitEvent.class) != null);
        assertTrue(events.last(GromoreInitEvent.class).isSuccess());

        // Calling initGromore again after the SDK has started posts one more event, so the count
        // is 2, and that event still reports success.
        GromoreUtils.getInstance().initGromore(context());
        assertEquals(2, events.of(GromoreInitEvent.class).size());
        assertTrue(events.last(GromoreInitEvent.class).isSuccess());
    }

    @Test
    public void withoutAnAdAppIdTheSdkStartFails() {
        // Neither launch nor consent runs before this call, so the start goes ahead without the
        // config the other tests wait for, and the event reports failure.
        Events events = new Events();
        GromoreUtils.getInstance().initGromore(context());
        AppDriver.await(() -> events.last(GromoreInitEvent.class) != null);
        assertFalse(events.last(GromoreInitEvent.class).isSuccess());
    }

    /**
     * Launches and waits until the ads run; slot 3's wait in the background is cut to none, and
     * the review prompt is not due.
     */
    private void launchWithAds() {
        app.launch();
        Events events = new Events();
        app.tap("同意并使用");
        // All three conditions must hold before the two settings below are overwritten; the 1 is
        // the scene status the test then clears.
        AppDriver.await(() -> events.last(GromoreInitEvent.class) != null && sp().getBackgroundAdShow()
                && sp().getAdSceneStatus() == 1);
        // A 5 ms trip to the home screen could not reach the configured 30, so the wait is cut to
        // 0.
        sp().setBackgroundAdTime(0);
        sp().setAdSceneStatus(0);
    }

    /**
     * Pauses and stops the top screen, lets a few milliseconds pass so some time is spent away,
     * then restarts it, resumes it and follows whatever it started.
     */
    private void leaveAndComeBack() throws InterruptedException {
        app.home();
        Thread.sleep(5);
        app.returnHome();
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSplashAdUntilItIsClosed() throws Exception {
        launchWithAds();
        Events events = new Events();
        leaveAndComeBack();
        // app.window() serves as the failure message and prints the top screen's texts plus any
        // dialog.
        assertTrue(app.window(), app.top() instanceof MediationForegroundActivity);
        assertTrue(app.window(), app.texts().contains("跳过"));
        app.tap("跳过");
        assertTrue(app.top() instanceof MainActivity);
        // Exactly one close event is recorded, because the recorder registered after launchWithAds
        // had already finished.
        assertEquals(1, events.of(MediationForegroundCloseEvent.class).size());

        // slot 10 off: the splash closes without the event
        sp().setBackgroundFlashAdShow(false);
        leaveAndComeBack();
        app.tap("跳过");
        // The count stays at 1: with that flag false, skipping the second splash posts no close
        // event.
        assertEquals(1, events.of(MediationForegroundCloseEvent.class).size());
    }

    @Test
    public void aSplashThatFailsToLoadClosesAtOnceAndNoneShowsWhileTheReviewShowsOrAfterIt() throws Exception {
        launchWithAds();
        // With an empty id the load fails: the splash screen is still opened, as `opened` records,
        // but it finishes before follow returns, leaving MainActivity on top.
        sp().setBackgroudAd("");
        leaveAndComeBack();
        assertTrue(app.opened.contains(MediationForegroundActivity.class));
        assertTrue(app.top() instanceof MainActivity);

        // Clearing `opened` means the last assertion sees only the screens opened during the two
        // later trips.
        app.opened.clear();
        sp().setBackgroudAd("887120003");
        // The first trip runs while the market comment prompt is marked as showing, and the second
        // after it is marked as done; neither opens the splash.
        sp().setMarketCommentShowing(true);
        leaveAndComeBack();
        sp().setMarketCommentShowing(false);
        sp().setMarketCommented(true);
        leaveAndComeBack();
        assertFalse(app.opened.contains(MediationForegroundActivity.class));
    }

    @Test
    public void withoutGetTasksNoSplashFollowsTheApp() throws Exception {
        app.launch();
        // launch grants GET_TASKS, so it is denied only after launch; without it, coming back from
        // home opens no splash.
        shadowOf(context()).denyPermissions(Manifest.permission.GET_TASKS);
        Events events = new Events();
        app.tap("同意并使用");
        AppDriver.await(() -> events.last(GromoreInitEvent.class) != null && sp().getBackgroundAdShow());
        sp().setBackgroundAdTime(0);
        leaveAndComeBack();
        assertFalse(app.opened.contains(MediationForegroundActivity.class));
    }

    @Test
    public void theLoopingAdOpensOnATickOnlyWhenTheLastIsClosedAndTheAppIsInFront() {
        app.launch();
        // The ad is switched on with a period of 1, and setShowAppLooperAd(false) holds it back on
        // every tick until it is set true below.
        sp().setAppLooperAdShow(true);
        sp().setAppLooperAdId("887120017");
        sp().setAppLooperAdTime(1);
        sp().setShowAppLooperAd(false);
        AdAppLooperUtils.getInstance(context()).appLooperAd();
        // Runs the main looper in real time for 1.5 s so the Timer's ticks reach it; follow then
        // opens any screen they started.
        AppDriver.sleepIdling(1500);
        app.follow();
        assertFalse(app.top() instanceof AppLooperAdActivity);

        sp().setShowAppLooperAd(true);
        // follow runs on each check, because a tick starts the screen without the driver opening
        // it.
        AppDriver.await(() -> {
            app.follow();
            return app.top() instanceof AppLooperAdActivity;
        });
        Activity first = app.top();
        AppDriver.sleepIdling(1500);
        app.follow();
        // After another 1.5 s with the ad on top, only one AppLooperAdActivity has been opened:
        // ticks while it shows open no second one.
        assertEquals(1, app.opened.stream().filter(AppLooperAdActivity.class::equals).count());

        app.tap("关闭");
        // Tapping 关闭 finishes the ad, and follow destroys every finished screen, hence
        // isDestroyed.
        assertTrue(first.isDestroyed());
        // Once the first ad is closed, a later tick opens a second one and the count reaches 2.
        AppDriver.await(() -> {
            app.follow();
            return app.opened.stream().filter(AppLooperAdActivity.class::equals).count() == 2;
        });
    }
}
