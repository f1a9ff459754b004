// Stand-in for the login and payment SDK (a sign-in and billing service that can't be had here):
// only the members that ChannelImpl calls.
package com.tellerel.gamesdk.listener;

public interface PurchaseCallBackListener {
    void onSuccess();

    void onFailure(int code, String message);

    void onOrderId(String orderId);

    void onCancel();

    void onComplete();
}
