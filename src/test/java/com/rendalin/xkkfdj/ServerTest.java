package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.leon.core.utils.HttpUtils;

import org.junit.Test;

public class ServerTest extends AppTest {

    @Test
    public void eachKindOfCallReachesTheServerAndItsAnswerIsStored() {
        // POST with a JSON body
        HttpUtils.getInstance().getAppInfo(context(), null);
        AppDriver.await(() -> sp().getEmail() != null);
        assertEquals("xkkfdj-support@example.com", sp().getEmail());
        assertEquals("粤ICP备2024035817号-1", MyApp.ICP_NUM);

        // GET with a query
        HttpUtils.getInstance().sceneConfig(context());
        AppDriver.await(() -> sp().getAdSceneConfigId() != null);
        assertEquals("xkkfdj-review-popup", sp().getAdSceneConfigId());

        // the token header: the server ends the session of the logged-in user
        HttpUtils.getInstance().wechatLogin(context(), "wx-code", null);
        AppDriver.await(() -> sp().getLoginSuccess());
        HttpUtils.getInstance().logout(context());
        AppDriver.await(() -> !sp().getLoginSuccess());
        assertNull(sp().getUserToken());
    }
}
