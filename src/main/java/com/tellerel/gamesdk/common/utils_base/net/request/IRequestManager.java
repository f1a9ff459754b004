/*
 * Sends a GET or POST with a params map and answers through a RequestCallback; the header and user
 * agent are set before sending.
 */
package com.tellerel.gamesdk.common.utils_base.net.request;

import java.util.Map;

public interface IRequestManager {
    void get(String url, Map<String, Object> params, RequestCallback requestCallback);

    void post(String url, Map<String, Object> params, RequestCallback requestCallback);

    void setHeader(String header);

    void setUserAgent(String userAgent);

    void cancel();
}
