package com.rendalin.xkkfdj;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the server replacement, then the app (MyApp, then the
 * launcher) under Robolectric, and prints what its window shows; -Dtaps="a,b,..." taps those
 * texts in turn ("back" presses back) and prints the window after each.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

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
    public void run() {
        AppDriver app = new AppDriver();
        app.launch();
        System.out.println(app.window());
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            if (tap.equals("back")) {
                app.back();
            } else {
                app.tap(tap);
            }
            System.out.println("> " + tap + "\n" + app.window());
        }
    }
}
