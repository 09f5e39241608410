package com.rendalin.xkkfdj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.leon.core.activity.AboutActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer();
    }

    @After
    public void reset() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void firstRunAsksConsentThenTheAboutPageShowsTheVersion() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.window(), app.texts().contains("同意并使用"));

        app.tap("同意并使用");
        assertFalse(app.texts().contains("同意并使用"));
        app.tap("关于我们");

        assertTrue(app.top() instanceof AboutActivity);
        assertTrue(app.window(), app.texts().contains("1.0.0"));
    }
}
