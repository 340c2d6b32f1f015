// Stand-in for libGDX's JsonReader: parses a JSON file into a JsonValue, over Android's org.json.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class JsonReader {
    public JsonValue parse(FileHandle file) throws Exception {
        try (InputStream in = file.read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JsonValue(new org.json.JSONTokener(out.toString("UTF-8")).nextValue());
        }
    }
}
