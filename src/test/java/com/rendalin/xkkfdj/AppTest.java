package com.rendalin.xkkfdj;

import android.app.Application;

import com.leon.core.utils.SPUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test runs the app against the server replacement, as a new install on a new device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver.
     */
    protected final AppDriver app = new AppDriver();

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
        // After every test the statics are cleared and the server replaced, so the next test is a
        // new install against an empty server.
        AppDriver.reset();
        AppDriver.restartServer();
    }

    protected static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SPUtils sp() {
        return SPUtils.getInstance(context());
    }

    /** Launches the app and agrees to the consent dialog; returns once the device id is known. */
    protected void launchAgreed() {
        app.launch();
        app.tap("同意并使用");
        // The oaid is stored only after consent; fails after 10 s if it never comes.
        AppDriver.await(() -> sp().getOaid() != null);
    }
}
