/*
 * Tests the video list and the interstitial shown on return from a video. The FrameReads shadow,
 * installed through @Config, replaces MediaMetadataRetriever and notes every thread that reads a
 * first frame, so the test can check that no frame is read on the main thread. openList waits for
 * slot 2_7 and a non-empty video list before opening the screen.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.leon.core.activity.MovieListActivity;
import com.leon.core.activity.MoviePlayActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Config(shadows = VideoListTest.FrameReads.class)
public class VideoListTest extends AppTest {

    /** Notes the threads that the videos' first frames are read on. */
    @Implements(MediaMetadataRetriever.class)
    public static class FrameReads extends ShadowMediaMetadataRetriever {
        /**
         * Copy-on-write, because threads are added from worker threads while the test reads the
         * list.
         */
        static final List<Thread> threads = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected Bitmap getFrameAtTime() {
            // Notes the thread before delegating, so the frame still comes from the base shadow.
            threads.add(Thread.currentThread());
            return super.getFrameAtTime();
        }
    }

    private void openList() {
        launchAgreed();
        AppDriver.await(() -> MyApp.getInstance().ad_boo2_7 && !MyApp.getInstance().getPdfBeans().isEmpty());
        app.tap("视频列表");
        assertTrue(app.top() instanceof MovieListActivity);
    }

    @Test
    public void aVideoPlaysAndComingBackShowsTheInterstitial() {
        openList();
        // read over the network, off the main thread
        assertFalse(FrameReads.threads.isEmpty());
        assertFalse(FrameReads.threads.contains(Looper.getMainLooper().getThread()));
        assertTrue(app.window(), app.texts().containsAll(java.util.List.of("相机贴纸使用教程", "三分钟学会拍出好照片", "滤镜搭配小技巧")));
        // the feed ad of slot 11 sits in row 1 only
        assertEquals(app.texts().indexOf("三分钟学会拍出好照片") + 1, app.texts().indexOf("×"));

        app.tap("三分钟学会拍出好照片");
        assertTrue(app.top() instanceof MoviePlayActivity);
        // Tapping row 1 passes that entry's URL as the "url" extra.
        assertEquals(MyApp.getInstance().getPdfBeans().get(1).getUrl(), app.top().getIntent().getStringExtra("url"));
        assertTrue(app.texts().contains("三分钟学会拍出好照片"));

        app.tap("返回");
        assertTrue(app.top() instanceof MovieListActivity);
        // Coming back from a video shows an interstitial with a close button; tapping it removes
        // the interstitial.
        assertTrue(app.window(), app.texts().contains("关闭"));
        app.tap("关闭");
        assertFalse(app.texts().contains("关闭"));
    }

    @Test
    public void withSlot7OffComingBackShowsNoAd() {
        openList();
        // Turning slot 7 off after the list is already open is enough to show no ad on return.
        MyApp.getInstance().ad_boo2_7 = false;
        app.tap("相机贴纸使用教程");
        app.tap("返回");
        assertTrue(app.top() instanceof MovieListActivity);
        assertFalse(app.texts().contains("关闭"));
    }
}
