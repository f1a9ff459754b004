// Stand-in for the login and payment SDK (a sign-in and billing service that can't be had here):
// only the members that ChannelImpl calls.
package com.tellerel.gamesdk;

public class GameInfoSetting {
    private final String appId;
    private final String loginKey;
    private final String payKey;

    public GameInfoSetting(String appId, String loginKey, String payKey) {
        this.appId = appId;
        this.loginKey = loginKey;
        this.payKey = payKey;
    }
}
