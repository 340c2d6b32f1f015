/*
 * A number label drawn with the "UI_number" image font, hidden until showValue sets its text and
 * makes it visible. playAppear starts three 1.5-second tweens on the given number: type 0 toward
 * x, y - 100, type 1 toward 1.5, 1.5 and type 3 toward almost zero. dismiss starts two 2-second
 * tweens on this node, type 0 toward x, y - 100 and type 3 toward zero. Every tween runs on the
 * engine's shared tween manager.
 */
package com.game.stage;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.runtime.TextLabel;
import com.garrilio.lib.graphics.Frame;

/**
 * A number label that rises and fades out.
 */
public final class FloatingNumber extends Node {

    private int index = 0;

    /**
     * Instantiates a new floating number.
     *
     * @param x the x
     * @param y the y
     */
    public FloatingNumber(float x, float y) {
        super(null);
        this.x = x;
        this.y = y;
        this.setComponent(Element.createLabel("{i:UI_number:1:2}0", 0));
        this.setVisible(false);
    }


    public FloatingNumber(int index, float x, float y) {
        super(null);
        this.index = index;
        this.x = x;
        this.y = y;
        this.setComponent(Element.createLabel("{i:UI_number:1:2}0", 0));
        try{
            // Sizes the node from frame 0 of the UI_number animation; if that throws, the stack
            // trace is printed and the size is left as it was.
            Frame frame = com.garrilio.lib.resource.AnimationLoader.preload("UI_number").getFrame(0, false);
            this.setSize(frame.getWidth(), frame.getHeight());
        }catch(Exception e){
            e.printStackTrace();
        }
        this.setVisible(false);
    }

    public final void showValue(int value) {
        // A space goes before the value, so 5 becomes " 5".
        String text = " " + value;
        ((TextLabel) component).setText(text);

        this.setVisible(true);
    }

    /**
     * All three tweens act on the number passed in, which may not be this node; only the callback
     * refers to this.
     */
    public final void playAppear(final FloatingNumber number) {
        number.setOrigin(number.width*0.5f, number.height*0.5f);
        Tween.to(number, 0, 1.5f).target( number.x, number.y - 100).start( Engine.tweenManager);
        Tween.to(number, 1, 1.5f).target(1.5f, 1.5f).start( Engine.tweenManager).setCallback(new EmptyTweenCallback(this));
        Tween.to(number, 3, 1.5f).target(0.00001f).start( Engine.tweenManager);
    }

    public final void dismiss() {
        Tween.to(this, 0, 2f).target( x, y - 100).start( Engine.tweenManager);
        Tween.to(this, 3, 2f).target(0).start( Engine.tweenManager);
    }
}
