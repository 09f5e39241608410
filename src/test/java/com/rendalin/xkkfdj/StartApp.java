package com.rendalin.xkkfdj;

import org.junit.Test;

/**
 * The README's start command: starts the server replacement, then the app (MyApp, then the
 * launcher) under Robolectric, and prints what its window shows; -Dtaps="a,b,..." taps those
 * texts in turn ("back" presses back) and prints the window after each.
 */
public class StartApp extends AppTest {

    @Test
    public void run() {
        app.launch();
        System.out.println(app.window());
        // The default empty property means no taps; "".split(",") would give one empty tap.
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            // "back" is reserved for the back key, so a text reading exactly "back" cannot be
            // tapped.
            if (tap.equals("back")) {
                app.back();
            } else {
                app.tap(tap);
            }
            System.out.println("> " + tap + "\n" + app.window());
        }
    }
}
