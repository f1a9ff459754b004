/*
 * Holds one order read from the game's JSON. Every field is a String, even amount, and Gson leaves
 * any field missing from the JSON as null. ChannelImplTest sends orders with only some fields.
 */
package com.torsatro.gamesdk.channel;

/**
 * The game's order JSON, read by Gson; fields are named as in that JSON.
 */
public class OrderJsonBean {
    private String orderId;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Kept as text, for example "6"; any conversion to a number is left to whoever reads it.
     */
    private String amount;
    private String charId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    private String notifyUrl;
    private String extra;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getAmount() {
        return amount;
    }

    public String getCharId() {
        return charId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getExtra() {
        return extra;
    }
}
