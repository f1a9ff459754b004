/*
 * Holds one role report read from the game's JSON; every field is a String, and Gson leaves fields
 * missing from the JSON as null.
 */
package com.torsatro.gamesdk.channel;

/**
 * The game's role JSON, read by Gson; fields are named as in that JSON.
 */
public class RoleInfoJsonBean {
    /**
     * May hold a decimal string such as "2.0", which ChannelImplTest expects to be logged as 2.
     */
    private String reportId;
    private String charId;
    private String roleName;
    private String level;
    private String power;
    private String serverId;
    private String serverName;

    public String getReportId() {
        return reportId;
    }

    public String getCharId() {
        return charId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getLevel() {
        return level;
    }

    public String getPower() {
        return power;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
