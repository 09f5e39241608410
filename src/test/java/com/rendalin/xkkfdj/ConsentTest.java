/*
 * Checks the first-launch consent dialog. Agreeing stores the agreement and loads the app's data,
 * refusing or backing out closes every screen, and the two links in the dialog text open the user
 * agreement and the privacy screen. The outcome is read from SPUtils, MyApp and the started
 * intents.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.rendalin.xkkfdj.activity.PrivacyPolicyActivity;
import com.rendalin.xkkfdj.activity.UserProxyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ConsentTest extends AppTest {

    @Test
    public void agreeingStartsTheAppAndALaterRunAsksNoMore() throws Exception {
        launchAgreed();
        AppDriver.await(() -> !MyApp.getInstance().getPdfBeans().isEmpty() && MyApp.getInstance().materialList != null);
        assertEquals("xkkfdj-support@example.com", sp().getEmail());
        assertEquals(3, MyApp.getInstance().getPdfBeans().size());
        // the camera stickers of the material tree, after a blank first entry
        assertEquals(5, MyApp.getInstance().materialList.size());
        assertTrue(sp().getUserAgree());

        // reset nulls SPUtils' cached fields but leaves the saved preferences in place, so a new
        // driver's launch finds the agreement and shows no consent dialog.
        AppDriver.reset();
        AppDriver later = new AppDriver();
        later.launch();
        assertFalse(later.window(), later.texts().contains("同意并使用"));
    }

    @Test
    public void refusingOrBackClosesTheApp() {
        app.launch();
        app.tap("不同意");
        // An empty `screens` means follow found the launcher finishing and closed it.
        assertTrue(app.screens.isEmpty());
        assertFalse(sp().getUserAgree());

        app.launch();
        // Back goes to the dialog itself, not the screen; settle and follow then remove the
        // launcher once it finishes.
        ShadowDialog.getLatestDialog().onBackPressed();
        AppDriver.settle();
        app.follow();
        assertTrue(app.screens.isEmpty());
        assertFalse(sp().getUserAgree());
    }

    @Test
    public void theLinksOpenThePoliciesAndTheSecondTapIsReported() {
        app.launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The spans come in text order: the first opens UserProxyActivity and the second
        // PrivacyPolicyActivity.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);

        links[0].onClick(content);
        Intent user = shadowOf(context()).getNextStartedActivity();
        assertEquals(UserProxyActivity.class.getName(), user.getComponent().getClassName());
        // The flag stays false after one link and turns true only once the second link is tapped.
        assertFalse(sp().getShuangDianHttp());

        links[1].onClick(content);
        Intent privacy = shadowOf(context()).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(sp().getShuangDianHttp());
    }
}
