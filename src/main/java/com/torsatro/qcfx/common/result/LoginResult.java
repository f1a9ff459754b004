/*
 * Carries a login outcome and the channel's login data to the game.
 */
package com.torsatro.qcfx.common.result;

public class LoginResult {
    public enum Type {
        SUCCESS, FAILED
    }

    private final Type type;
    private final String code;
    private final String message;
    private final String data;

    /**
     * The short form stores empty strings, not null, so getData returns "" for it.
     */
    public LoginResult(Type type) {
        this(type, "", "", "");
    }

    /**
     * data carries the channel's login payload, a JSON string.
     */
    public LoginResult(Type type, String code, String message, String data) {
        this.type = type;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public Type getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
