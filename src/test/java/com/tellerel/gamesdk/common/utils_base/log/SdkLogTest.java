/*
 * Checks SdkLog's level filtering and its enabled switch by reading what ShadowLog recorded under
 * each tag.
 */
package com.tellerel.gamesdk.common.utils_base.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkLogTest {

    @After
    public void disable() {
        // The switch is set through a static call, so it is reset after each test to keep one
        // test's setting out of the next.
        SdkLog.setEnabled(false);
    }

    private static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Each line reads as "level message", for example "5 a" for a warning, since Log.WARN
            // is 5.
            lines.add(item.type + " " + item.msg);
        }
        return lines;
    }

    @Test
    public void warnAndErrorReachLogcatUnderTheirTagWhileLowerLevelsAreDropped() {
        SdkLog.info("i");
        SdkLog.info("t", (Object) "i");
        SdkLog.debug((Object) "d");
        SdkLog.warn("a");
        SdkLog.error("t", "b");

        // The info and debug calls leave nothing; warn is logged under SdkLog.TAG and error under
        // the tag it was given.
        assertEquals(List.of(Log.WARN + " a"), logged(SdkLog.TAG));
        assertEquals(List.of(Log.ERROR + " b"), logged("t"));
    }

    @Test
    public void fatalAndWarnIfEnabledShowOnlyWhileEnabled() {
        SdkLog.fatal("f0");
        SdkLog.warnIfEnabled("w0");
        SdkLog.setEnabled(true);
        SdkLog.fatal("f1");
        SdkLog.warnIfEnabled("t", "w1");
        SdkLog.fatal(null);

        // While disabled, f0 and w0 leave nothing. Once enabled, fatal logs at WARN and
        // warnIfEnabled at ERROR, and fatal(null) adds no line.
        assertEquals(List.of(Log.WARN + " f1"), logged(SdkLog.TAG));
        assertEquals(List.of(Log.ERROR + " w1"), logged("t"));
    }
}
