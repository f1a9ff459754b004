package com.tellerel.gamesdk.common.utils_base.net.impl;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class RequestHelper {

    private RequestHelper() {
    }

    public static String buildUserAgent() {
        return "SYSDK (Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + ")";
    }

    /**
     * A SHA-256 hex digest of method, url and the params in key order: the same for the same
     * input. No key takes part.
     */
    public static String buildAuthorization(String method, String url, Map<String, Object> params) {
        String text = method + "\n" + url + "\n" + (params == null ? "" : new TreeMap<>(params));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
