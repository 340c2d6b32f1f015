/*
 * Tween callback with an empty event handler; it holds the floating number it was built for.
 */
package com.game.stage;

import aurelienribon.tweenengine.TweenCallback;

final class EmptyTweenCallback implements TweenCallback {
    final FloatingNumber target;

    EmptyTweenCallback(FloatingNumber number) {
        this.target = number;
    }

    @Override
    public final void onEvent() {
    }
}
