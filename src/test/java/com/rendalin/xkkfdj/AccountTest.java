/*
 * Robolectric tests of the account flow against the test server: WeChat login, logout, logoff,
 * token refresh and the VIP purchase steps. Results arrive as EventBus events or in SPUtils, so
 * each step waits for one of them before asserting.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.AppLog;
import com.leon.core.event.AliPayOrderEvent;
import com.leon.core.event.LogoffResultEvent;
import com.leon.core.event.LogoutResultEvent;
import com.leon.core.event.VipEvent;
import com.leon.core.event.WechatLoginEvent;
import com.leon.core.event.WechatLoginResultEvent;
import com.leon.core.event.WechatPayOrderEvent;
import com.leon.core.model.Vip;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class AccountTest extends AppTest {

    /**
     * Used as a record of posted events; the awaits show that last(type) stays null until one of
     * that type has been seen.
     */
    private final Events events = new Events();

    /** The user allowed the WeChat login: the WeChat client hands back a code. */
    private void login(String code) {
        AppUtils.getInstance().wechatLogin(context());
        EventBus.getDefault().post(new WechatLoginEvent(code));
        // Waiting on the stored login flag, not on the result event, means the session is saved
        // before the test goes on.
        AppDriver.await(() -> sp().getLoginSuccess());
    }

    @Test
    public void aWechatCodeLogsInAndLogoutAndLogoffClearTheUser() {
        login("wx-code-1");
        assertTrue(events.last(WechatLoginResultEvent.class).isSuccess());
        assertNotNull(sp().getUserToken());
        assertEquals("微信用户", sp().getUserName().substring(0, 4));

        AppUtils.getInstance().logout(context());
        AppDriver.await(() -> events.last(LogoutResultEvent.class) != null);
        assertTrue(events.last(LogoutResultEvent.class).isSuccess());
        assertNull(sp().getUserId());

        // Logout cleared the user, so logoff needs a fresh login first.
        login("wx-code-2");
        AppUtils.getInstance().logoff(context());
        AppDriver.await(() -> events.last(LogoffResultEvent.class) != null);
        assertTrue(events.last(LogoffResultEvent.class).isSuccess());
        assertNull(sp().getUserToken());
        assertFalse(sp().getLoginSuccess());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsIsRefreshed() {
        login("wx-code-1");
        String refreshToken = sp().getUserRefreshToken();
        // A token the server does not know makes logout refresh instead: both tokens change and
        // the user stays logged in.
        sp().setUserToken("stale");
        AppUtils.getInstance().logout(context());
        AppDriver.await(() -> !"stale".equals(sp().getUserToken()));
        assertNotEquals(refreshToken, sp().getUserRefreshToken());
        assertTrue(sp().getLoginSuccess());

        // With the fresh token, the second logout goes through and clears the login flag.
        AppUtils.getInstance().logout(context());
        AppDriver.await(() -> !sp().getLoginSuccess());
    }

    @Test
    public void theVipPackagesAndOrdersComeFromTheServerAndNothingIsPaid() {
        app.launch();
        // This test goes through consent and waits for the OAID, which the vip_pay event sends.
        app.tap("同意并使用");
        AppDriver.await(() -> sp().getOaid() != null);
        login("wx-code-1");

        HttpUtils.getInstance().vipList(context());
        AppDriver.await(() -> events.last(VipEvent.class) != null);
        // The preselected package is the recommended one; get fails the test if no package is
        // selected.
        Vip selected = events.last(VipEvent.class).getList().stream().filter(Vip::isSelected).findFirst().get();
        assertEquals("1", selected.getIsRecommend());

        // Both orders are placed at once and awaited together; each returns only order data, and
        // nothing is paid.
        AppUtils.getInstance().wechatPayOrder(context(), selected.getId());
        AppUtils.getInstance().aliPayOrder(context(), selected.getId());
        AppDriver.await(() -> events.last(WechatPayOrderEvent.class) != null && events.last(AliPayOrderEvent.class) != null);
        assertNotNull(events.last(WechatPayOrderEvent.class).getData().getPrepayId());
        assertTrue(events.last(AliPayOrderEvent.class).getData().contains(String.valueOf(selected.getId())));

        AppUtils.getInstance().vipPayEventAdSpark(context());
        // The events are read from the end, so the newest recorded event must be vip_pay.
        AppLog.Event sent = AppLog.getEvents().get(AppLog.getEvents().size() - 1);
        assertEquals("vip_pay", sent.name());
        assertEquals(sp().getUserId(), sent.params().optString("user_id"));
        assertEquals(sp().getOaid(), sent.params().optString("oaid"));

        AppUtils.getInstance().vipInfo(context());
        AppDriver.await(() -> sp().getVipEndTime() != null);
        // Asking for VIP info stores an end time but leaves VIP off, since no order was paid.
        assertFalse(sp().getVip());
    }
}
