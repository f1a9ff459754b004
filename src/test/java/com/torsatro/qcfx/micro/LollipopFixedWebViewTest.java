/*
 * Checks under Robolectric that a LollipopFixedWebView built from a context with fontScale 2
 * reports a context with fontScale 1, while the caller's context still reports 2.
 */
package com.torsatro.qcfx.micro;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LollipopFixedWebViewTest {

    @Test
    public void dropsTheCallersFontScale() {
        Context app = RuntimeEnvironment.getApplication();
        Configuration override = new Configuration(app.getResources().getConfiguration());
        override.fontScale = 2f;
        Context scaled = app.createConfigurationContext(override);

        LollipopFixedWebView webView = new LollipopFixedWebView(scaled);

        // Confirms the override really took effect, so the next assertion cannot pass merely
        // because the scaled context already had fontScale 1.
        assertEquals(2f, scaled.getResources().getConfiguration().fontScale, 0f);
        assertEquals(1f, webView.getContext().getResources().getConfiguration().fontScale, 0f);
    }
}
