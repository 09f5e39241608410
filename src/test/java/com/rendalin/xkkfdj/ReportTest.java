/*
 * Tests what the app reports and fetches: the device's two-dot and VPN flags sent to the server,
 * how NetworkUtils classifies the active network, the policy and guide configs stored and posted
 * as events, and the delayed clearing of the permission-return flag. The helper network() rewrites
 * the capabilities of the active network on the shadowed ConnectivityManager, so a single test can
 * switch networks between assertions. Work that finishes asynchronously is waited for with
 * AppDriver.await on values read from sp(), and only then checked.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.JsonObject;
import com.leon.core.event.GuideEvent;
import com.leon.core.event.ProxyEvent;
import com.leon.core.event.SplashVpnEvent;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.NetworkUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * What the app reports about the device (two-dot, VPN) and the configs it fetches.
 */
public class ReportTest extends AppTest {

    /**
     * Looked up afresh from context() on each call; network() uses it both to find the active
     * network and, through its shadow, to set that network's capabilities.
     */
    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The active network gets those transports, with internet access or without. */
    private static void network(boolean internet, int... transports) {
        // Starts from an empty capability set, so transports or internet access from an earlier
        // call never carry over; no transports with internet false leaves the network with nothing
        // at all.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            shadowOf(capabilities).addTransportType(transport);
        }
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // Keyed by the current active network, so each call replaces what the previous call set
        // for it.
        shadowOf(connectivity()).setNetworkCapabilities(connectivity().getActiveNetwork(), capabilities);
    }

    @Test
    public void theTwoDotAndVpnFlagsAreReportedOnceAndTheVpnTurnsTheAdsOff() {
        // Wi-Fi plus VPN with internet access is the network the launch reports from, so both
        // flags are expected true on the server.
        network(true, NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN);
        app.launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // Clicks every link span in the consent dialog's text before agreeing; the activities
        // those clicks start are then cleared from the shadow's record before the agree tap.
        for (ClickableSpan link : ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)) {
            link.onClick(content);
        }
        shadowOf(context()).clearNextStartedActivities();
        app.tap("同意并使用");
        // Waits until both uploads are marked done in sp; only then is the server's device record,
        // keyed by the unique device id, read.
        AppDriver.await(() -> sp().getVpnHttpUp() && sp().getShuangDianHttpUp());
        JsonObject device = AppDriver.server().device(DeviceUtils.getUniqueDeviceId());
        assertTrue(device.get("isTwoDot").getAsBoolean());
        assertTrue(device.get("isVpn").getAsBoolean());
        // The VPN result turns slot 11 off while still leaving its ad id set, and the splash ad is
        // marked as not shown.
        AppDriver.await(() -> !MyApp.getInstance().ad_boo11 && MyApp.getInstance().showAdId11 != null);
        assertFalse(sp().getSplashAdShow());

        // nothing is left to report: the start-up goes on at once
        Events events = new Events();
        AppUtils.getInstance().shuangDianVpn(context());
        // Exactly one event: a second post, or none, would fail this count.
        assertEquals(1, events.of(SplashVpnEvent.class).size());
    }

    @Test
    public void theNetworkIsToldByItsTransportAndAVpnIsMarked() {
        // Wi-Fi with internet counts as connected and typed as Wi-Fi, with no VPN, and the stored
        // VPN flag stays false.
        network(true, NetworkCapabilities.TRANSPORT_WIFI);
        assertTrue(NetworkUtils.netWorkState(context()));
        assertEquals("当前在使用WiFi上网", NetworkUtils.networkType());
        assertFalse(NetworkUtils.hasVPN(context()));
        assertFalse(sp().getVpnHttp());

        // A VPN transport without internet access is not connected and hasVPN is false, yet
        // networkType names VPN and the stored VPN flag reads true afterwards.
        network(false, NetworkCapabilities.TRANSPORT_VPN);
        assertFalse(NetworkUtils.netWorkState(context()));
        assertFalse(NetworkUtils.hasVPN(context()));
        assertEquals("当前使用VPN上网", NetworkUtils.networkType());
        assertTrue(sp().getVpnHttp());

        // the system tells nothing of the active network
        shadowOf(connectivity()).setNetworkCapabilities(connectivity().getActiveNetwork(), null);
        // With null capabilities the network counts as not connected and its type as unknown.
        assertFalse(NetworkUtils.netWorkState(context()));
        assertEquals("未知", NetworkUtils.networkType());

        // Cellular plus VPN with internet access is the case in which hasVPN returns true.
        network(true, NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_VPN);
        assertTrue(NetworkUtils.hasVPN(context()));
        // Even with those capabilities still in place, an inactive default network and no active
        // NetworkInfo make netWorkState false.
        shadowOf(connectivity()).setDefaultNetworkActive(false);
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.netWorkState(context()));
    }

    @Test
    public void thePolicyAndGuideConfigsAreStoredAndPosted() {
        Events events = new Events();
        AppUtils.getInstance().yongHuXieYi(context());
        // The wait is on the stored URL, and the posted event is read right after it.
        AppDriver.await(() -> sp().getUserProxy() != null);
        assertEquals("https://www.example.com/xkkfdj/user-agreement.html", events.last(ProxyEvent.class).getUrl());
        AppUtils.getInstance().yinSiZhengCe(context());
        AppDriver.await(() -> sp().getPrivateProxy() != null);
        assertEquals("https://www.example.com/xkkfdj/privacy-policy.html", sp().getPrivateProxy());
        AppUtils.getInstance().huiYuanFuWuXieYi(context());
        // The third call's URL is not awaited in sp, so the wait counts ProxyEvents instead: three
        // means each of the three calls posted one.
        AppDriver.await(() -> events.of(ProxyEvent.class).size() == 3);
        assertTrue(events.last(ProxyEvent.class).getUrl().startsWith("https://www.example.com/xkkfdj/"));

        HttpUtils.getInstance().guideConfig(context());
        AppDriver.await(() -> events.last(GuideEvent.class) != null);
        assertTrue(events.last(GuideEvent.class).isSuccess());
        // A successful guide config carries three links.
        assertEquals(3, events.last(GuideEvent.class).getLinks().size());
    }

    @Test
    public void theReturnFromThePermissionPageIsClearedAfterItsDelay() {
        sp().setPermissionToBack(true);
        AppUtils.getInstance().permissionToBack(context());
        // Still true right after the call: the flag is cleared only after a delay, which the await
        // below covers.
        assertTrue(sp().getPermissionToBack());
        AppDriver.await(() -> !sp().getPermissionToBack());
    }
}
