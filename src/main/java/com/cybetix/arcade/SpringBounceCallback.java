package com.cybetix.arcade;

import aurelienribon.tweenengine.k;

import com.garrilio.lib.scene.Controller;

/**
 * Ends the drop: lands at y 720 nudged 20 right, shows the large frame and starts the sweep.
 */
final class SpringBounceCallback implements k {

    final SpringSprite owner;
    final SpringSprite spring;

    SpringBounceCallback(SpringSprite owner, SpringSprite spring) {
        this.owner = owner;
        this.spring = spring;
    }

    @Override
    public final void a() {
        this.spring.moveTo((this.spring.posX + 20.0f),
                720.0f);
        ((Controller) this.spring.controller).setFrame(SpringSprite.KIND_LARGE);

        // Past the midline at x 240 the spring starts moving right, otherwise left.
        if (this.spring.posX > 240.0f) {
            this.spring.speed = 0.005f;
        } else {
            this.spring.speed = -0.005f;
        }

        this.spring.moving = true;
    }
}
