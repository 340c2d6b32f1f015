/*
 * Abstract drawable that keeps its bounds in an Android Rect and starts with slot -1. Subclasses
 * supply draw; setPosition moves the bounds without changing their size.
 */
package com.cybetix.arcade;

import android.graphics.Point;
import android.graphics.Rect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class BaseSprite {

    public static int FLAG_ONE = 1;
    public static int FLAG_TWO = 2;
    public static int FLAG_THREE = 3;
    public static int FLAG_FOUR = 4;

    protected Rect bounds;
    private int slot;

    public BaseSprite(Rect rect) {
        // Keeps the caller's Rect object itself. Until setPosition runs, later changes the caller
        // makes to it show up here.
        this.bounds = rect;
        this.slot = -1;
    }

    public final void setPosition(Point point) {
        // Copies first so that moving does not alter the Rect passed to the constructor. offsetTo
        // keeps the width and height and moves only the top-left corner.
        this.bounds = new Rect(this.bounds);
        this.bounds.offsetTo(point.x, point.y);
    }

    public abstract void draw(SpriteBatch sb);

    public final Rect getBounds() {
        return this.bounds;
    }
}
