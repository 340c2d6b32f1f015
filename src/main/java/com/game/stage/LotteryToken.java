package com.game.stage;

import aurelienribon.tweenengine.Tween;
import com.garrilio.lib.Engine;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.graphics.Frame;

public final class LotteryToken extends Node {

    public LotteryToken() {
        super(null);
        setComponent(Element.create("UI_public", 43));
        try{
            // If the frame lookup throws, the trace is printed and the size stays at its default
            // before centring.
            Frame frame = ((Animation)this.component).atlas.getFrame(43, false);
            this.setSize(frame.getWidth(), frame.getHeight());
        }catch(Exception e){
            e.printStackTrace();
        }
        // Set after setSize, so width and height come from frame 43 and the token centres on the
        // origin.
        x = 0-width/2;
        y = 0-height/2;
    }

    /**
     * Acts on the given token, which may differ from this one.
     */
    public final void flyIn(final LotteryToken token, final float x, final float y){
        // Moves token to (x, y) over 0.5s; the callback also receives this token as its outer
        // reference.
        Tween.to(token, 0, 0.5f).start( Engine.tweenManager).target(x, y)
                .setCallback(new LotteryTokenFlyCallback(this, token));
    }
}
