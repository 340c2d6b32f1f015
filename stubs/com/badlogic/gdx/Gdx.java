// Stand-in for libGDX's Gdx statics (app, graphics, files) that the engine's particle code calls;
// the real backend needs native code and GL.
package com.badlogic.gdx;

import android.content.res.AssetManager;
import android.util.Log;

import com.badlogic.gdx.files.FileHandle;

public final class Gdx {
    public static final Application app = new Application();
    public static final Graphics graphics = new Graphics();
    public static final Files files = new Files();

    public static final class Application {
        public void log(String tag, String msg) {
            Log.i(tag, msg);
        }
    }

    public static final class Graphics {
        /** Seconds since the last frame; the engine's frame loop sets it. */
        public float deltaTime = 1f / 60f;

        public float getDeltaTime() {
            return deltaTime;
        }
    }

    public static final class Files {
        /** The app's assets; the engine sets them at start. */
        public AssetManager assets;

        public FileHandle internal(String path) {
            return new FileHandle(path);
        }
    }
}
