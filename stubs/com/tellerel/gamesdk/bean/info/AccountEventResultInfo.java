// Stand-in for the login and payment SDK (a sign-in and billing service that can't be had here):
// only the members that ChannelImpl calls.
package com.tellerel.gamesdk.bean.info;

/**
 * An account event: 1000 signed in, 1001 and 1002 sign-in failed, 1003 and 1006 signed out.
 */
public class AccountEventResultInfo {
    private final int eventType;
    private final PlayerInfo playerInfo;

    public AccountEventResultInfo(int eventType, PlayerInfo playerInfo) {
        this.eventType = eventType;
        this.playerInfo = playerInfo;
    }

    public int getEventType() {
        return eventType;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }
}
