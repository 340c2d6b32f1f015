// Stand-in for libGDX's Gdx statics (app, graphics, files) under the obfuscated names the engine's
// particle code calls; the real backend needs native code and GL.
package com.badlogic.gdx;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class c_2 {
    public static final App a = new App();
    public static final Graphics b = new Graphics();
    public static final Files e = new Files();

    public static final class App {
        public void b(String tag, String msg) {
            Log.i(tag, msg);
        }
    }

    public static final class Graphics {
        /** Seconds since the last frame; the engine's frame loop sets it. */
        public float deltaTime = 1f / 60f;

        public float e() {
            return deltaTime;
        }
    }

    public static final class Files {
        /** The app's assets; the engine sets them at start. */
        public AssetManager assets;

        public Handle a(String path) {
            return new Handle(path);
        }
    }

    /** A file handle on the app's assets. */
    public static final class Handle {
        public final String path;

        Handle(String path) {
            this.path = path;
        }

        public boolean b() {
            try (InputStream in = read()) {
                return true;
            } catch (IOException | RuntimeException ex) {
                return false;
            }
        }

        public InputStream read() throws IOException {
            return e.assets.open(path);
        }
    }
}
