/*
 * Static logging front end that registers one LogPrinter with LogManager when the class loads,
 * then routes each call to a LogManager method, through LogManager.tag(tag) when a tag is given.
 * info, warn, error and debug with an Object message always forward. debug with a String message,
 * verbose, trace, fatal and warnIfEnabled forward only after setEnabled(true), and only for a
 * non-null message.
 */
package com.tellerel.gamesdk.common.utils_base.log;

import android.util.Log;

import com.tellerel.gamesdk.common.utils_base.logging.core.LogConfig;
import com.tellerel.gamesdk.common.utils_base.logging.core.LogManager;
import com.tellerel.gamesdk.common.utils_base.logging.core.LogPrinter;

public class SdkLog {
    public static final String TAG = "SYSDK";
    /**
     * A static boolean starts false, so the gated calls print nothing until setEnabled(true) is
     * called.
     */
    public static boolean enabled;

    static {
        // The condition is the constant false, so the second builder is the one used: console
        // level WARN, file level VERBOSE, file output off, tag SYSDK.
        LogConfig logConfig = false ?
                (LogConfig.newBuilder()
                        .writeToFile(true) //开启文件日志
                        .level(Log.WARN) //日志打印根据等级
                        .tag(TAG) //默认仅此TAG
                        .build()) :
                (LogConfig.newBuilder()
                        .level(Log.WARN) //打印等级
                        .fileLevel(Log.VERBOSE) //如果开启文件输出，此等级写进文件
                        .writeToFile(false) //是否开启文件写出
                        .tag(TAG) //默认仅此TAG
                        .build());
        LogManager.addPrinter(new LogPrinter(logConfig));
    }

    private SdkLog() {
    }

    public static void info(Object message) {
        // The cast to Object selects the (String, Object) overload, which goes to LogManager.info;
        // without it the (String, String) overload would send the text to LogManager.log.
        SdkLog.info(null, (Object) String.valueOf(message));
    }

    public static void info(String message) {
        // With null and a String, Java picks the more specific (String, String) overload, so this
        // reaches LogManager.log, not LogManager.info.
        SdkLog.info(null, message);
    }

    public static void info(String tag, Object message) {
        if (tag == null) {
            LogManager.info(String.valueOf(message));
        } else {
            LogManager.tag(tag).info(String.valueOf(message));
        }
    }

    public static void info(String tag, String message) {
        if (tag == null) {
            LogManager.log(message);
        } else {
            LogManager.tag(tag).log(message);
        }
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void debug(Object message) {
        // message is typed Object here, so this goes to debug(String, Object) and is not gated by
        // enabled, unlike debug(String) below.
        debug(null, message);
    }

    public static void debug(String message) {
        if (enabled && message != null) {
            // Resolves to debug(String, String), which checks enabled and null again before
            // calling LogManager.log.
            debug(null, message);
        }
    }

    public static void debug(String tag, Object message) {
        if (tag == null) {
            LogManager.debug(message);
        } else {
            LogManager.tag(tag).debug(message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled && message != null) {
            if (tag == null) {
                LogManager.log(message);
            } else {
                LogManager.tag(tag).log(message);
            }
        }
    }

    public static void warn(Object message) {
        warn(null, String.valueOf(message));
    }

    public static void warn(String tag, Object message) {
        if (tag == null) {
            LogManager.warn(String.valueOf(message));
        } else {
            LogManager.tag(tag).warn(String.valueOf(message));
        }
    }

    public static void error(Object message) {
        error(null, String.valueOf(message));
    }

    public static void error(String tag, Object message) {
        if (tag == null) {
            LogManager.error(String.valueOf(message));
        } else {
            LogManager.tag(tag).error(String.valueOf(message));
        }
    }

    public static void verbose(Object message) {
        if (enabled && message != null) {
            verbose(null, String.valueOf(message));
        }
    }

    /**
     * Forwards to LogManager's info call; for example, verbose("x") before setEnabled(true) prints
     * nothing.
     */
    public static void verbose(String tag, Object message) {
        if (enabled && message != null) {
            if (tag == null) {
                LogManager.info(String.valueOf(message));
            } else {
                LogManager.tag(tag).info(String.valueOf(message));
            }
        }
    }

    public static void trace(Object message) {
        if (enabled && message != null) {
            SdkLog.trace(null, message);
        }
    }

    /**
     * Passes the Object unchanged to LogManager.debug, under the same gate.
     */
    public static void trace(String tag, Object message) {
        if (enabled && message != null) {
            if (tag == null) {
                LogManager.debug(message);
            } else {
                LogManager.tag(tag).debug(message);
            }
        }
    }

    public static void fatal(Object message) {
        if (enabled && message != null) {
            fatal(null, String.valueOf(message));
        }
    }

    /**
     * Forwards to LogManager's warn call under the enabled and non-null gate.
     */
    public static void fatal(String tag, Object message) {
        if (enabled && message != null) {
            if (tag == null) {
                LogManager.warn(String.valueOf(message));
            } else {
                LogManager.tag(tag).warn(String.valueOf(message));
            }
        }
    }

    public static void warnIfEnabled(Object message) {
        if (enabled && message != null) {
            warnIfEnabled(null, String.valueOf(message));
        }
    }

    /**
     * Forwards to LogManager's error call under the same gate.
     */
    public static void warnIfEnabled(String tag, Object message) {
        if (enabled && message != null) {
            if (tag == null) {
                LogManager.error(String.valueOf(message));
            } else {
                LogManager.tag(tag).error(String.valueOf(message));
            }
        }
    }
}
