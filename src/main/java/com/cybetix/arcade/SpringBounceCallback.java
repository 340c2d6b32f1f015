/*
 * Tween callback at the end of a spring's drop. It moves the spring 20 to the right to y 720 and
 * switches it to the KIND_LARGE action. It then sets its drift direction and starts the drift in
 * SpringSprite.draw.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.runtime.Animation;

final class SpringBounceCallback implements TweenCallback {

    final SpringSprite owner;
    final SpringSprite spring;

    SpringBounceCallback(SpringSprite owner, SpringSprite spring) {
        this.owner = owner;
        this.spring = spring;
    }

    @Override
    public final void onEvent() {
        this.spring.setPosition((this.spring.x + 20.0f),
                720.0f);
        ((Animation) this.spring.component).setAction(SpringSprite.KIND_LARGE);

        // The test uses x after the 20 shift. For example, x 230 becomes 250, so speed is +0.005
        // and the spring drifts right; at 240 or below it drifts left.
        if (this.spring.x > 240.0f) {
            this.spring.speed = 0.005f;
        } else {
            this.spring.speed = -0.005f;
        }

        // Setting moving last means draw only starts drifting once position and speed are set.
        this.spring.moving = true;
    }
}
