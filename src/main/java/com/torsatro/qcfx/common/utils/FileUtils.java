/*
 * Reads a named asset into memory in 4 KB chunks and parses the UTF-8 text as a JSON object.
 */
package com.torsatro.qcfx.common.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Throws IOException when the asset is missing and JSONException when it is not a JSON object.
     */
    public static JSONObject readAssetAsJson(Context context, String fileName) throws IOException, JSONException {
        // try-with-resources closes the asset stream even when reading or parsing throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once, after all bytes are collected, keeps a multi-byte UTF-8 character
            // intact when it spans two chunks.
            return new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
        }
    }
}
