package com.game.stage;

import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.resource.AnimationLoader;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.TextLabel;

/**
 * The count of one game prop: an image-font number kept centred on the point given to the
 * constructor. It has no parent; the game form draws it.
 */
public final class BallCountLabel extends Node {
    private final float centerX, centerY;

    public BallCountLabel(float cx, float cy) {
        super(null);
        this.centerX = cx;
        this.centerY = cy;
        // The label starts with one-digit text, and setCount(0) then sizes and centres it from the
        // font frame.
        setComponent(Element.createLabel("{i:UI_number:1:2}0", 0));
        setCount(0);
    }

    /** Shows count and centres the label again; each digit is as wide as frame 0 of the font. */
    public final void setCount(int count) {
        String text = String.valueOf(count);
        ((TextLabel) component).setText(text);
        Frame frame = AnimationLoader.preload("UI_number").frame(0, 0);
        if (frame != null) { // without the font's frame the size stays as it was
            setSize(frame.getWidth() * text.length(), frame.getHeight());
        }
        // Centring uses the current width and height. Example: width 60 with a centre of 100 gives
        // x = 70. Without a font frame, the old size sets the position.
        setPosition(centerX - width / 2f, centerY - height / 2f);
    }
}
