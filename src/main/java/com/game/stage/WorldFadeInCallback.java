package com.game.stage;

import com.garrilio.lib.Engine;

/**
 * Runs after the scale tween finishes. It sets the tile to half alpha and fades it back to fully
 * opaque over 0.5 s, then passes control to WorldOpenCallback.
 */
final class WorldFadeInCallback implements aurelienribon.tweenengine.TweenCallback {
    final WorldNode outer;
    final WorldNode node;
    final String action;

    WorldFadeInCallback(WorldNode outer, WorldNode node, String action) {
        this.outer = outer;
        this.node = node;
        this.action = action;
    }

    @Override
    public final void onEvent() {
        this.node.setAlpha(0.5F);
        // Tween type 3 is alpha, as in AlphaTween. Back.IN dips below half alpha before rising to
        // 1.
        aurelienribon.tweenengine.Tween.to(this.node, 3, 0.5F).ease(aurelienribon.tweenengine.equations.Back.IN)
                .target(1.0F).start(Engine.tweenManager).setCallback(new WorldOpenCallback(this));
    }
}
