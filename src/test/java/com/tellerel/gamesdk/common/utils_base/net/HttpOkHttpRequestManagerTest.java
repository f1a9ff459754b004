/*
 * Runs HttpOkHttpRequestManager against LocalServer. It checks how params are encoded, that both
 * headers arrive, and that each request gets exactly one answer on the main looper, whether it
 * succeeds, gets an HTTP error, has a network error or is cancelled.
 */
package com.tellerel.gamesdk.common.utils_base.net;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.tellerel.gamesdk.common.utils_base.net.request.HttpOkHttpRequestManager;
import com.tellerel.gamesdk.common.utils_base.net.request.RequestCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpOkHttpRequestManagerTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, which stop()
     * shuts down.
     */
    private final LocalServer server = new LocalServer();
    private final HttpOkHttpRequestManager manager = new HttpOkHttpRequestManager();
    /**
     * LinkedHashMap keeps "a" before "b", so the encoded params come out in a known order.
     */
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(String response) {
            answer("success " + response);
        }

        @Override
        public void onFailure(int code, String message) {
            answer("failure " + code + " " + message);
        }

        private void answer(String text) {
            // Prefixes "main" or "worker" to each answer, so the assertions can require delivery
            // on the main thread.
            server.answers.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "worker ") + text);
        }
    };

    public HttpOkHttpRequestManagerTest() throws Exception {
        params.put("a", 1);
        params.put("b", "x y");
        manager.setUserAgent("agent/1");
        // The header value arrives as the Authorization header, as the expected lines show.
        manager.setHeader("token-1");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void getAndPostSendParamsWithBothHeadersAndAnswerOnTheMainThread() throws Exception {
        manager.get(server.url("/user"), params, callback);
        assertEquals(List.of("main success ok"), server.awaitAnswers(8000));
        server.answers.clear();
        manager.post(server.url("/pay"), params, callback);
        assertEquals(List.of("main success ok"), server.awaitAnswers(8000));
        // GET puts the params in the query, encoding the space as "+", and sends no body. POST
        // puts them in the body, encoding the space as "%20". Both carry agent/1 and token-1.
        assertEquals(List.of("GET /user?a=1&b=x+y|agent/1|token-1|", "POST /pay|agent/1|token-1|a=1&b=x%20y"),
                server.received);
    }

    @Test
    public void errorCodesNetworkErrorsAndCancelGiveFailures() throws Exception {
        manager.get(server.url("/status/404"), params, callback);
        // A 404 gives code 1202 with a message that names the HTTP code.
        assertEquals(List.of("main failure 1202 HTTP error code: 404"), server.awaitAnswers(8000));
        server.answers.clear();
        manager.post(LocalServer.unreachableUrl(), params, callback);
        // A closed port gives the same 1202 code with a fixed message.
        assertEquals(List.of("main failure 1202 请求错误"), server.awaitAnswers(8000));
        server.answers.clear();
        manager.get(server.url("/slow"), params, callback);
        // Cancels straight away, while /slow is still holding its answer for a second.
        manager.cancel();
        assertEquals(List.of("main failure 1202 请求错误"), server.awaitAnswers(8000));
        // Waits past the server's one-second delay, then checks there is still only the single
        // failure and no late success.
        Thread.sleep(1200);
        assertEquals(List.of("main failure 1202 请求错误"), server.awaitAnswers(100));
    }
}
