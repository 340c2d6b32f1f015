// Stand-in for libGDX's SpriteBatch: it draws on an android.graphics.Canvas, with the colour set
// by setColor and the opacity the node tree hands down.
package com.badlogic.gdx.graphics.g2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;

public class SpriteBatch {
    public Canvas canvas;
    /** Opacity of the node being drawn, multiplied down the node tree. */
    public float opacity = 1f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int color = 0xFFFFFFFF;
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    public SpriteBatch(Canvas canvas) {
        this.canvas = canvas;
    }

    /** Sets the batch colour. */
    public void setColor(float r, float g, float b, float a) {
        color = ((int) (a * 255) << 24) | ((int) (r * 255) << 16) | ((int) (g * 255) << 8) | (int) (b * 255);
    }

    private float clampedOpacity() {
        return Math.max(0f, Math.min(1f, opacity));
    }

    private Paint prepare() {
        paint.setAlpha(Math.round((color >>> 24) * clampedOpacity()));
        paint.setColorFilter((color | 0xFF000000) == 0xFFFFFFFF ? null
                : new PorterDuffColorFilter(color | 0xFF000000, PorterDuff.Mode.MULTIPLY));
        return paint;
    }

    /** Draws the region (srcX, srcY, w, h) of a bitmap into the rectangle (x, y, dw, dh). */
    public void draw(Bitmap bitmap, int srcX, int srcY, int w, int h, float x, float y, float dw, float dh) {
        if (canvas == null || bitmap == null) {
            return;
        }
        src.set(srcX, srcY, srcX + w, srcY + h);
        dst.set(x, y, x + dw, y + dh);
        canvas.drawBitmap(bitmap, src, dst, prepare());
    }

    /** Draws text with its top-left corner at (x, y) in the given size and ARGB colour. */
    public void drawText(String text, float x, float y, float size, int argb) {
        if (canvas == null || text == null) {
            return;
        }
        paint.setColorFilter(null);
        paint.setTextSize(size);
        paint.setColor(argb);
        paint.setAlpha(Math.round((argb >>> 24) * (color >>> 24) / 255f * clampedOpacity()));
        canvas.drawText(text, x, y - paint.ascent(), paint);
        paint.setColor(0xFFFFFFFF);
    }
}
