package com.rendalin.xkkfdj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.leon.core.ad.AdAppLooperUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.CompanyServer;

/**
 * Runs the app under Robolectric as a user would: starts the server replacement, launches the
 * launcher, taps views by their text, follows the screens the app opens and reads what they show.
 */
public class AppDriver {

    private static CompanyServer server;

    /** Activities the driver opened, the top one last. */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Every screen the driver opened, oldest first. */
    public final List<Class<? extends Activity>> opened = new ArrayList<>();

    /** What the app asked other apps to open (the store, a mail app), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the server replacement on a free port and points the app at it. */
    public static void startServer() {
        // Port 0 lets the system pick a free port.
        server = CompanyServer.start(0);
        System.setProperty(MyApp.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    public static CompanyServer server() {
        return server;
    }

    public static void stopServer() {
        server.stop();
        System.clearProperty(MyApp.BASE_URL_PROPERTY);
    }

    /** A new server on the same port: the next test meets none of this one's devices and users. */
    public static void restartServer() {
        // The same port is kept because the base URL property set at start still names it.
        int port = server.port();
        server.stop();
        server = CompanyServer.start(port);
    }

    /** Opens the launcher, as the home screen does, and lets its first calls come back. */
    public Activity launch() {
        // A device has an ANDROID_ID, from which the device ids are derived; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        // The manifest's permissions are all granted at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.GET_TASKS);
        // The launcher activity of the app's own manifest, as the home screen would start it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> controller = open(intent);
        settle();
        return controller.get();
    }

    public Activity top() {
        // Throws when no screen is open.
        return screens.get(screens.size() - 1).get();
    }

    /** Taps the view that shows the text (or, for a label, the control it labels). */
    public void tap(String text) {
        View view = find(root(), text);
        // Fails with the missing text, not with a null pointer inside click().
        assertTrue("nothing shows \"" + text + "\"", view != null);
        click(view);
        settle();
        follow();
    }

    /** Types into the field of that id on the top screen or dialog. */
    public void type(String id, String text) {
        View root = root();
        // The id is given by name and resolved in the app's package; a name that is not an id
        // there leaves edit null.
        EditText edit = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        edit.setText(text);
    }

    /** Presses back on the top screen; a screen that finishes is closed and the one below resumes. */
    public void back() {
        top().onBackPressed();
        settle();
        follow();
    }

    /** Opens each screen the app started, and closes the screens that finished. */
    public void follow() {
        // Repeats until a pass changes nothing, since opening or closing one screen can start or
        // finish another.
        boolean changed = true;
        while (changed) {
            changed = false;
            // Each call takes one started intent off the queue, so a pass opens at most one
            // screen.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                // As on a device: the old screen pauses, the new one shows, then the old one stops.
                ActivityController<? extends Activity> previous = screens.isEmpty() ? null : screens.get(screens.size() - 1);
                if (previous != null) {
                    previous.pause();
                }
                // Intents with no component, or for another package, open no screen and are kept
                // in outside.
                if (next.getComponent() != null && next.getComponent().getPackageName()
                        .equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    open(next);
                } else {
                    outside.add(next);
                }
                if (previous != null) {
                    previous.stop();
                }
                changed = true;
            }
            // Walks from the top down, so removing index i does not shift the screens still to be
            // checked.
            for (int i = screens.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = screens.get(i);
                if (controller.get().isFinishing()) {
                    // Only the top screen was resumed; the ones below are already stopped, so they
                    // are only destroyed.
                    boolean wasTop = i == screens.size() - 1;
                    screens.remove(i);
                    if (wasTop) {
                        controller.pause();
                        if (!screens.isEmpty()) {
                            // The screen now on top gets the finished screen's intent and result
                            // code.
                            comeBack(controller.getIntent(), shadowOf(controller.get()).getResultCode());
                        }
                        controller.stop();
                    }
                    controller.destroy();
                    changed = true;
                }
            }
            settle();
        }
    }

    /** The user leaves the app for the home screen. */
    public void home() {
        // Only the top screen pauses and stops; those below were stopped when they were covered.
        screens.get(screens.size() - 1).pause().stop();
        settle();
    }

    /** The user opens the app again from the home screen. */
    public void returnHome() {
        screens.get(screens.size() - 1).restart().resume();
        settle();
        follow();
    }

    /** The user comes back from the other app opened last, e.g. the store, with that result. */
    public void returnFromOutside(int resultCode) {
        // Takes the most recent outside intent; throws when there is none.
        comeBack(outside.remove(outside.size() - 1), resultCode);
        settle();
        follow();
    }

    /** The top screen shows again and gets the result of what it had started for one. */
    private void comeBack(Intent started, int resultCode) {
        ActivityController<? extends Activity> controller = screens.get(screens.size() - 1);
        controller.restart();
        try {
            shadowOf(controller.get()).receiveResult(started, resultCode, null);
        } catch (RuntimeException notForResult) {
            // started with startActivity: there is no result to hand back
        }
        controller.resume();
    }

    /** The texts of the showing dialog if any, else of the top screen. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(root(), texts);
        return texts;
    }

    /** Prints what the window shows: the top screen and the dialog over it. */
    public String window() {
        StringBuilder out = new StringBuilder();
        if (!screens.isEmpty()) {
            out.append("[").append(top().getClass().getSimpleName()).append("]");
            List<String> texts = new ArrayList<>();
            collect(top().getWindow().getDecorView(), texts);
            out.append(" ").append(String.join(" | ", texts));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            out.append("\n  [dialog] ").append(String.join(" | ", texts));
        }
        return out.toString();
    }

    /** Runs the main looper while the app's requests come back, about half a second. */
    public static void settle() {
        // 25 rounds of 20 ms, about 0.5 s of real time, let replies from other threads reach the
        // main looper.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** Runs the main looper for that long in real time, e.g. while a timer ticks. */
    public static void sleepIdling(long millis) {
        // Bounded by the wall clock, not by a number of rounds, so timers really run for that
        // long.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) {
        // At most 500 rounds of 20 ms, i.e. 10 s; the condition is checked once more for the
        // assertion.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Clears the singletons that outlive a test in Robolectric's shared class loader, so the next
     * test starts as a new process does.
     */
    public static void reset() throws Exception {
        // The timer is cancelled before its holder is cleared below; once the field is null its
        // thread could not be reached and would keep ticking into the next test.
        AdAppLooperUtils looper = (AdAppLooperUtils) field(AdAppLooperUtils.class, "utils").get(null);
        if (looper != null) {
            java.util.Timer timer = (java.util.Timer) field(AdAppLooperUtils.class, "timer").get(looper);
            if (timer != null) {
                timer.cancel();
            }
        }
        // The first name is the class, the rest its static fields; only boolean and reference
        // fields may be listed, since null cannot be set on other primitives.
        String[][] statics = {
                {"com.leon.core.utils.SPUtils", "utils", "sp", "editor"},
                {"com.leon.core.utils.AppUtils", "utils"},
                {"com.leon.core.ad.GromoreUtils", "utils"},
                {"com.leon.core.ad.TTAdManagerHolder", "sInit", "initSuccess"},
                {"com.leon.core.ad.ForegroundCallbacks", "instance"},
                {"com.leon.core.ad.AdAppLooperUtils", "utils", "myHandler"},
                {"com.leon.core.ad.AdChaPingUtils", "utils"},
                {"com.leon.core.ad.AdChaPingAppLooperUtils", "utils"},
                {"com.leon.core.ad.IncentiveAdUtils", "utils"},
                {"com.leon.core.ad.AdXinXiLiuUtils", "utils"},
                {"com.leon.core.ad.OaidUtils", "utils"},
                {"com.rendalin.xkkfdj.activity.MainActivity", "marketCommentOpened"},
                {"com.rendalin.xkkfdj.MyApp", "ICP_NUM", "AD_App_id", "PRODUCT_ID", "umeng_App_Key", "AdSpark_AppID"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
        };
        for (String[] names : statics) {
            Class<?> type = Class.forName(names[0]);
            for (int i = 1; i < names.length; i++) {
                Field field = field(type, names[i]);
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
        }
        com.rendalin.xkkfdj.main_utils.Constant.IdentifyActivity = "";
    }

    private ActivityController<? extends Activity> open(Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        screens.add(controller);
        opened.add(activityClass(intent));
        controller.setup();
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An intent with no component throws a NullPointerException here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private View root() {
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    public static View find(View view, String text) {
        // Hidden views and everything under them never match, so hidden text cannot be tapped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks a list's row, or clicks the view, a label's row or the image the label lies on. */
    private static void click(View view) {
        // A view inside a list row is picked as that row, before any click listener is considered.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Otherwise the nearest ancestor with a listener is clicked, or the first sibling that has
        // one; if none has one, nothing happens.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) v.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i).hasOnClickListeners()) {
                        parent.getChildAt(i).performClick();
                        return;
                    }
                }
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field contributes its hint instead.
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.length() > 0) {
                // Newlines are flattened so each text stays one entry and window() keeps one line
                // per window.
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller.
            Thread.currentThread().interrupt();
        }
    }
}
