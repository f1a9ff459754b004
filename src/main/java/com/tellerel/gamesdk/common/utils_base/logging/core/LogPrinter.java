package com.tellerel.gamesdk.common.utils_base.logging.core;

import android.util.Log;

/**
 * Prints to Logcat what is at or above its config's level, under the call's tag or else the
 * config's tag.
 */
public class LogPrinter {
    private final LogConfig config;

    public LogPrinter(LogConfig config) {
        this.config = config;
    }

    void print(int level, String tag, String message) {
        if (level >= config.level) {
            Log.println(level, tag != null ? tag : config.tag, message);
        }
    }
}
