/*
 * Follows the OAID path: after consent the id arrives as a SplashOaidEvent, is stored in SPUtils
 * and reaches the server under DeviceUtils' unique device id. Given a string that is no
 * certificate, the helper still posts the event and stores nothing.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.DeviceUtils;
import com.leon.core.ad.OaidUtils;
import com.leon.core.event.SplashOaidEvent;

import org.junit.Test;

public class DeviceIdTest extends AppTest {

    @Test
    public void theOaidArrivesIsStoredAndReported() {
        app.launch();
        Events events = new Events();
        app.tap("同意并使用");
        AppDriver.await(() -> events.last(SplashOaidEvent.class) != null);
        String oaid = sp().getOaid();
        assertEquals(36, oaid.length());
        // The server files the device by its unique id and keeps the OAID under "fileId".
        AppDriver.await(() -> AppDriver.server().device(DeviceUtils.getUniqueDeviceId()) != null);
        assertEquals(oaid, AppDriver.server().device(DeviceUtils.getUniqueDeviceId()).get("fileId").getAsString());
    }

    @Test
    public void withoutACertTheHelperStillCallsBack() {
        app.launch();
        Events events = new Events();
        // Calls the helper directly, without consent, so only this call can post the event.
        OaidUtils.getInstance().initOaid(context(), "no certificate");
        AppDriver.await(() -> !events.of(SplashOaidEvent.class).isEmpty());
        assertNull(sp().getOaid());
        assertFalse(events.of(SplashOaidEvent.class).isEmpty());
    }
}
