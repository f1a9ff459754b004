/*
 * Sets the User-Agent and Authorization values, sends a GET or POST with a params map, and answers
 * through a ResponseCallback.
 */
package com.tellerel.gamesdk.common.utils_base.net.connection;

import java.util.Map;

public interface HttpClient {
    void setUserAgent(String userAgent);

    void setAuthorization(String authorization);

    void get(String url, Map<String, Object> params, ResponseCallback callback);

    void post(String url, Map<String, Object> params, ResponseCallback callback);

    void cancel();
}
