/*
 * Tests HttpRequest against LocalServer. Expected headers are recomputed with RequestHelper.
 * Status codes map to fixed failure messages, and a cancelled request produces no callback.
 */
package com.tellerel.gamesdk.common.utils_base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellerel.gamesdk.common.utils_base.net.connection.ResponseCallback;
import com.tellerel.gamesdk.common.utils_base.net.impl.RequestHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private final LocalServer server = new LocalServer();
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public HttpRequestTest() throws Exception {
        params.put("a", 1);
        params.put("b", "x y");
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Each test adds the method and URL to this shared builder, whose callback records into
     * server.answers.
     */
    private HttpRequest.Builder builder() {
        return new HttpRequest.Builder().setParams(params).setCallback(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                server.answers.add("success " + response);
            }

            @Override
            public void onFailure(int code, String message) {
                server.answers.add("failure " + code + " " + message);
            }
        });
    }

    private List<String> send(HttpRequest.Builder request) throws InterruptedException {
        request.build().execute();
        List<String> answers = server.awaitAnswers(8000);
        // awaitAnswers returns the live list, so a duplicate callback arriving during this pause
        // would make the test's equality check fail.
        Thread.sleep(100);
        return answers;
    }

    @Test
    public void postSendsTheFormWithBothHeadersAndHandsOnTheBody() throws Exception {
        String url = server.url("/pay");
        assertEquals(List.of("success ok"), send(builder().post(url)));
        // The Authorization value is a digest of the method, the exact URL and the params, so it
        // is recomputed the same way here. This POST body encodes the space as "+", unlike the
        // OkHttp manager's "%20".
        assertEquals(List.of("POST /pay|" + RequestHelper.buildUserAgent() + "|"
                + RequestHelper.buildAuthorization("POST", url, params) + "|a=1&b=x+y"), server.received);
    }

    @Test
    public void getSendsTheQueryWithBothHeaders() throws Exception {
        String url = server.url("/user");
        assertEquals(List.of("success ok"), send(builder().get(url)));
        assertEquals(List.of("GET /user?a=1&b=x+y|" + RequestHelper.buildUserAgent() + "|"
                + RequestHelper.buildAuthorization("GET", url, params) + "|"), server.received);
    }

    @Test
    public void errorAnswersAndNetworkErrorsGiveOneFailure() throws Exception {
        // Each pair is a path and its expected message; 202 also counts as a failure, and null
        // stands for a closed port.
        String[][] cases = {{"/status/400", "Bad request"}, {"/status/401", "Unauthorized"},
                {"/status/404", "Resource not found"}, {"/status/500", "Internal server error"},
                {"/status/202", "Other status code:202"}, {null, "请求错误"}};
        for (String[] c : cases) {
            server.answers.clear();
            String url = c[0] == null ? LocalServer.unreachableUrl() : server.url(c[0]);
            assertEquals(List.of("failure 1202 " + c[1]), send(builder().post(url)));
        }
    }

    @Test
    public void cancelStopsTheRequestWithNoCallback() throws Exception {
        HttpRequest request = builder().post(server.url("/slow")).build();
        request.execute();
        request.cancel();
        // Two seconds is longer than /slow's one-second delay, so any callback would have arrived
        // by then.
        assertTrue(server.awaitAnswers(2000).isEmpty());
    }
}
