// Stand-in for libGDX's JsonReader: parses a JSON file into an af value, over Android's org.json.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.c_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ae {
    public af a(c_2.Handle file) throws Exception {
        try (InputStream in = file.read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new af(new org.json.JSONTokener(out.toString("UTF-8")).nextValue());
        }
    }
}
