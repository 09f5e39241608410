/*
 * Checks that each kind of HttpUtils call reaches a server and that its answer is stored. App info
 * is sent as a POST with a JSON body, the scene config as a GET with a query, and logout carries
 * the token that login stored. A second test serves an app-info reply without analytics keys from
 * a local HttpServer, so the app's existing keys can be seen to survive it. Results are read back
 * from sp() and the MyApp statics after awaiting them.
 */
package com.rendalin.xkkfdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.leon.core.utils.Const;
import com.leon.core.utils.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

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
        // Login has to complete before logout, because logout relies on the token the login
        // stored; once the server ends the session, the login state is false and the token is
        // null.
        AppDriver.await(() -> sp().getLoginSuccess());
        HttpUtils.getInstance().logout(context());
        AppDriver.await(() -> !sp().getLoginSuccess());
        assertNull(sp().getUserToken());
    }

    @Test
    public void appInfoWithoutAnalyticsKeysKeepsTheKeysTheAppHas() throws Exception {
        // A reply with an id and appId, an empty umAppId and no AdSpark key.
        byte[] reply = "{\"code\":0,\"data\":{\"id\":\"10087\",\"appId\":\"5512079\",\"umAppId\":\"\"}}"
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free loopback port, which is read back through
        // getAddress().getPort().
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            // Every path gets the same 200 reply, with its exact byte length as the content
            // length, before the exchange is closed.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        other.start();
        try {
            Const.BASE_URL = "http://127.0.0.1:" + other.getAddress().getPort();
            // These keys are set before the call, so the asserts below show that the empty or
            // absent values in the reply did not replace them.
            MyApp.umeng_App_Key = "um-key";
            MyApp.AdSpark_AppID = "spark-id";
            HttpUtils.getInstance().getAppInfo(context(), null);
            // Waiting inside the try keeps the server running until the reply has been handled.
            AppDriver.await(() -> "10087".equals(MyApp.PRODUCT_ID));
        } finally {
            other.stop(0);
        }
        // The reply's appId ends up in AD_App_id.
        assertEquals("5512079", MyApp.AD_App_id);
        assertEquals("um-key", MyApp.umeng_App_Key);
        assertEquals("spark-id", MyApp.AdSpark_AppID);
    }
}
