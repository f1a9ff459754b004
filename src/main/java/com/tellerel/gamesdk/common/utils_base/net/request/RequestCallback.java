/*
 * Receives a request manager's answer: the body on success, otherwise a code and message.
 */
package com.tellerel.gamesdk.common.utils_base.net.request;

public interface RequestCallback {
    void onSuccess(String response);

    void onFailure(int code, String message);
}
