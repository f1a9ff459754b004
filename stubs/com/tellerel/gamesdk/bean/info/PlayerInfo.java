// Stand-in for the login and payment SDK (a sign-in and billing service that can't be had here):
// only the members that ChannelImpl calls.
package com.tellerel.gamesdk.bean.info;

public class PlayerInfo {
    private final String playerId;
    private final String token;

    public PlayerInfo(String playerId, String token) {
        this.playerId = playerId;
        this.token = token;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getToken() {
        return token;
    }
}
