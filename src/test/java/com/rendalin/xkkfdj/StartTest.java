/*
 * Walks the first run: the consent button shows at launch and is gone once tapped, then the about
 * page opens and shows version 1.0.0, with the window dump as each failure message.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.leon.core.activity.AboutActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstRunAsksConsentThenTheAboutPageShowsTheVersion() {
        app.launch();
        assertTrue(app.window(), app.texts().contains("同意并使用"));

        app.tap("同意并使用");
        assertFalse(app.texts().contains("同意并使用"));
        app.tap("关于我们");

        assertTrue(app.top() instanceof AboutActivity);
        assertTrue(app.window(), app.texts().contains("1.0.0"));
    }
}
