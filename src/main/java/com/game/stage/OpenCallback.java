package com.game.stage;

import com.garrilio.lib.Display;

/**
 * Runs after the scale tween finishes. It sets the tile to half alpha and fades it back to fully
 * opaque over 0.5 s, then passes control to CloseCallback.
 */
final class OpenCallback implements aurelienribon.tweenengine.k {
    final WorldNode outer;
    final WorldNode node;
    final String action;

    OpenCallback(WorldNode outer, WorldNode node, String action) {
        this.outer = outer;
        this.node = node;
        this.action = action;
    }

    @Override
    public final void a() {
        this.node.setAlpha(0.5F);
        ((aurelienribon.tweenengine.g) aurelienribon.tweenengine.g.a(this.node, 3, 0.5F).a(aurelienribon.tweenengine.a.a.a)
                .c(1.0F).a(Display.tweenManager)).a(new CloseCallback(this));
    }
}
