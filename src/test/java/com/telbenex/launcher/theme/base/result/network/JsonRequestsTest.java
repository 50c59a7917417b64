/*
 * Sends requests built by JsonRequests to a local ThemeServer that serves stubs/themes.tsv, and
 * checks what reaches the callback. Each test starts the server and points
 * UrlUtils.SERVER_URL_PROPERTY at it; send queues one request and pumps the main looper until the
 * Outcome is marked done.
 */
package com.telbenex.launcher.theme.base.result.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telbenex.base.util.UrlUtils;
import com.telbenex.launcher.theme.base.result.core.callback.ResultCallback;
import com.telbenex.launcher.theme.base.result.network.request.ThemeListParams;
import com.telbenex.themeserver.ThemeServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestsTest {
    private ThemeServer server;

    /**
     * Records the callback's result or its failure code, then marks the request done; code stays
     * -1 when onSuccess ran.
     */
    private static class Outcome<T> implements ResultCallback<T> {
        T result;
        int code = -1;
        boolean done;

        public void onSuccess(Object request, T result) {
            this.result = result;
            done = true;
        }

        public void onFailure(Object request, int code, Object error) {
            this.code = code;
            done = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; start returns that port, and the base URL uses
        // it.
        server = new ThemeServer(0, new File("stubs/themes.tsv"));
        System.setProperty(UrlUtils.SERVER_URL_PROPERTY, "http://localhost:" + server.start() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        // The property is cleared so that a later test does not reach a stopped server.
        System.clearProperty(UrlUtils.SERVER_URL_PROPERTY);
    }

    private <T> Outcome<T> send(String url, JsonRequests.JsonParser<T> parser) throws InterruptedException {
        Outcome<T> outcome = new Outcome<T>();
        Volley.getRequestQueue(RuntimeEnvironment.getApplication())
                .add(JsonRequests.newJsonRequest(url, null, outcome, parser));
        // Up to 1000 tries of 10 ms each, about 10 s in all. Idling the main looper runs responses
        // posted to the main thread, and assertTrue fails the test if none arrives in time.
        for (int i = 0; i < 1000 && !outcome.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(outcome.done);
        return outcome;
    }

    @Test
    public void themeListDeliversTheServersPage() throws Exception {
        ThemeListParams params = new ThemeListParams(ThemeListParams.TLIST_PATH);
        params.initTList("1", "2");
        assertTrue(params.getRequestUrl().contains("&pkgname=com.telbenex.launcher.theme.base"));
        Outcome<List<String>> outcome = send(params.getRequestUrl(), jo -> {
            JSONArray data = jo.optJSONArray("data");
            List<String> ids = new ArrayList<String>();
            for (int i = 0; i < data.length(); i++) {
                ids.add(data.optJSONObject(i).optString("id"));
            }
            return ids;
        });
        // The page must hold the ten ids t03 to t12, in server order.
        assertEquals(Arrays.asList("t03", "t04", "t05", "t06", "t07", "t08", "t09", "t10", "t11", "t12"),
                outcome.result);
    }

    @Test
    public void detailGivesTheTheme() throws Exception {
        ThemeListParams params = new ThemeListParams(ThemeListParams.DETAIL_PATH);
        params.setThemeId("t05");
        Outcome<String> outcome = send(params.getRequestUrl(), jo -> jo.optJSONObject("data").optString("name"));
        // The detail for id t05 must carry the name Sunset from the stub data.
        assertEquals("Sunset", outcome.result);
    }

    @Test
    public void failedRequestGivesZeroAndUnusableResponseTwo() throws Exception {
        ThemeListParams params = new ThemeListParams(ThemeListParams.RECOM_PATH);
        params.initRecom("1", "0");
        // A parser that returns null turns a good response into failure code 2.
        assertEquals(2, send(params.getRequestUrl(), jo -> null).code);

        int closedPort;
        // The socket takes a free port and closes at once, so nothing listens there; the request
        // fails to connect and gives code 0.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(UrlUtils.SERVER_URL_PROPERTY, "http://localhost:" + closedPort + "/");
        assertEquals(0, send(params.getRequestUrl(), jo -> "unused").code);
    }
}
