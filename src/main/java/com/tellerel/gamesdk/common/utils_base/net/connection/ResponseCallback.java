/*
 * Receives one request's outcome: either the response body, or a code and message.
 */
package com.tellerel.gamesdk.common.utils_base.net.connection;

public interface ResponseCallback {
    void onSuccess(String response);

    void onFailure(int code, String message);
}
