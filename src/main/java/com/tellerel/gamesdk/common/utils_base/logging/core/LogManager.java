/*
 * Keeps one static list of printers and hands each log call to every printer, which filters by its
 * own level. The static calls go through a Tagged whose tag is null, which each printer replaces
 * with its config's tag. tag(name) builds a new Tagged on each call. With no printer added,
 * nothing is printed.
 */
package com.tellerel.gamesdk.common.utils_base.logging.core;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each call's level, tag and message to every printer added. log is the debug level.
 */
public class LogManager {
    /**
     * CopyOnWriteArrayList lets print iterate while another thread adds a printer without a
     * ConcurrentModificationException; each add copies the array.
     */
    private static final List<LogPrinter> printers = new CopyOnWriteArrayList<>();
    /**
     * The null tag makes every printer fall back to the tag in its LogConfig.
     */
    private static final Tagged UNTAGGED = new Tagged(null);

    private LogManager() {
    }

    public static void addPrinter(LogPrinter printer) {
        printers.add(printer);
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static void log(String message) {
        UNTAGGED.log(message);
    }

    public static void info(String message) {
        UNTAGGED.info(message);
    }

    public static void debug(Object message) {
        UNTAGGED.debug(message);
    }

    public static void warn(String message) {
        UNTAGGED.warn(message);
    }

    public static void error(String message) {
        UNTAGGED.error(message);
    }

    /**
     * The same five calls, all under one tag.
     */
    public static class Tagged {
        private final String tag;

        private Tagged(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            print(Log.DEBUG, message);
        }

        public void info(String message) {
            print(Log.INFO, message);
        }

        /**
         * String.valueOf turns a null message into "null" instead of failing.
         */
        public void debug(Object message) {
            print(Log.DEBUG, String.valueOf(message));
        }

        public void warn(String message) {
            print(Log.WARN, message);
        }

        public void error(String message) {
            print(Log.ERROR, message);
        }

        private void print(int level, String message) {
            for (LogPrinter printer : printers) {
                printer.print(level, tag, message);
            }
        }
    }
}
