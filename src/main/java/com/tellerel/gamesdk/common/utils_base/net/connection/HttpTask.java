package com.tellerel.gamesdk.common.utils_base.net.connection;

import java.util.Map;

/**
 * One request: run() sends it off the main thread and keeps the answer, deliver() then hands it
 * to the callback, so the callback gets exactly one call, on the thread that delivers.
 */
public class HttpTask implements ResponseCallback {
    private final HttpConnection connection;
    private final String method;
    private final String url;
    private final Map<String, Object> params;
    private final ResponseCallback callback;
    private String body;
    private Integer failureCode;
    private String failureMessage;

    public HttpTask(HttpConnection connection, String url, Map<String, Object> params, ResponseCallback callback) {
        this(connection, "POST", url, params, callback);
    }

    HttpTask(HttpConnection connection, String method, String url, Map<String, Object> params, ResponseCallback callback) {
        this.connection = connection;
        this.method = method;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    void run() {
        body = connection.execute(method, url, params, this);
    }

    void deliver() {
        if (failureCode != null) {
            callback.onFailure(failureCode, failureMessage);
        } else {
            callback.onSuccess(body);
        }
    }

    @Override
    public void onSuccess(String response) {
        body = response;
    }

    @Override
    public void onFailure(int code, String message) {
        failureCode = code;
        failureMessage = message;
    }
}
