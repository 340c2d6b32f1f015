// Stand-in for libGDX's FileHandle: a file of the app's assets.
package com.badlogic.gdx.files;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.InputStream;

public final class FileHandle {
    public final String path;

    public FileHandle(String path) {
        this.path = path;
    }

    public boolean exists() {
        try (InputStream in = read()) {
            return true;
        } catch (IOException | RuntimeException ex) {
            return false;
        }
    }

    /**
     * Throws IOException where libGDX throws GdxRuntimeException.
     */
    public InputStream read() throws IOException {
        return Gdx.files.assets.open(path);
    }
}
