// Stand-in for the login and payment SDK (a sign-in and billing service that can't be had here):
// only the members that ChannelImpl calls.
package com.tellerel.gamesdk.listener;

public interface InitCallBackLister {
    void onSuccess();

    void onFailure(int code, String message);
}
