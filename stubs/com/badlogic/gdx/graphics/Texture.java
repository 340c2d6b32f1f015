// Stand-in for libGDX's Texture: an image held as an Android bitmap.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;

public class Texture {
    public final Bitmap bitmap;

    public Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
