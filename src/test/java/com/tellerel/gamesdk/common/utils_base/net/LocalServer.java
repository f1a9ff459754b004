/*
 * Serves HTTP tests on a free local port: each request is recorded in received, answered by path,
 * and tests collect client callbacks in answers. awaitAnswers drives the Robolectric main looper
 * while it polls, since that is where callbacks are delivered. close() stops the server.
 */
package com.tellerel.gamesdk.common.utils_base.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A server on 127.0.0.1 for the HTTP tests. /status/N answers N; /slow answers after a second;
 * any other path answers 200 with the body "ok". Each request is kept as
 * "METHOD uri|User-Agent|Authorization|body".
 */
class LocalServer implements AutoCloseable {
    final List<String> received = new CopyOnWriteArrayList<>();
    final List<String> answers = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    LocalServer() throws IOException {
        // Port 0 makes the system choose a free port; url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The request is recorded before the /slow delay, so it shows up even if the client
            // cancels while waiting.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "|"
                    + exchange.getRequestHeaders().getFirst("User-Agent") + "|"
                    + exchange.getRequestHeaders().getFirst("Authorization") + "|"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.equals("/slow")) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            }
            // "/status/" has 8 characters, so "/status/404" gives 404; a non-numeric rest throws
            // NumberFormatException.
            int code = path.startsWith("/status/") ? Integer.parseInt(path.substring(8)) : 200;
            // Every status, errors included, is sent with the body "ok".
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static String unreachableUrl() throws IOException {
        // Binds a free port and closes it on return, so connecting to that URL is expected to
        // fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /**
     * Idles the main looper until an answer is recorded or the time runs out.
     */
    List<String> awaitAnswers(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Idling runs the work posted to the main looper, where client callbacks are
            // delivered; without it the list would not fill.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns the live list, not a copy; callers clear it between requests.
        return answers;
    }

    @Override
    public void close() {
        // stop(0) does not wait for exchanges still in progress.
        server.stop(0);
    }
}
