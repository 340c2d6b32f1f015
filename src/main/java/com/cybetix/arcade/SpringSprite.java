/*
 * Spring node built from one frame of the "spring" element. drop tweens it down, and the bounce
 * callback then lets draw drift it sideways between x 0 and 440. slideOut starts a callback chain:
 * the panel slides out, the spring moves onto it, the score is updated, and the panel slides back.
 */
package com.cybetix.arcade;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.scene.GameScene;
import com.garrilio.lib.Engine;
import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Node;

public final class SpringSprite extends Node {

    /**
     * Kind values select the "spring" element frame and are also used as animation actions, for
     * example KIND_LARGE in SpringBounceCallback. The fields are not final.
     */
    public static short KIND_SMALL = 0;
    public static short KIND_MEDIUM = 1;
    public static short KIND_LARGE = 2;
    public boolean moving = false;
    public float speed = 0.005f;
    /**
     * offset is the per-draw x step. It grows by speed on each draw while the spring is moving.
     */
    public float offset = 0.0f;
    public float travel = 0.0f;

    public SpringSprite(float x, float y, short kind) {
        super(null);
        setComponent(Element.create("spring", kind));

        try {
            Frame loadData = ((Animation) this.component).atlas.getFrame(0, false);
            this.setSize(loadData.getWidth(), loadData.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.x = x;
        this.y = y;
    }

    /**
     * Does nothing when the panel is null. This sprite becomes the parent and the argument becomes
     * the spring that SpringMoveCallback moves.
     */
    public final void slideOut(SpringSprite spring) {
        if (GameScene.dropTargetPanel != null) {
            Tween.to(GameScene.dropTargetPanel, 0,
                    0.5f).target((GameScene.dropTargetPanel.x + 100.0f),
                            GameScene.dropTargetPanel.y).start(Engine.tweenManager).setCallback(new SpringMoveCallback(this, spring));
        }
    }

    @Override
    public final void draw(SpriteBatch batch, float x, float y) {
        super.draw(batch, x, y);

        // Movement happens once per draw call, so its pace follows how often the node is drawn.
        // The step grows each draw: 0.005, then 0.010, and so on.
        if (this.moving) {
            this.offset += this.speed;
            // Past 440 the spring is clamped to 440, its step is reset and it is sent left. Below
            // 0 it is clamped to 0 and sent right.
            if (this.x > 440.0f) {
                this.x = 440.0f;
                this.offset = 0.0f;
                this.speed = -0.005f;
            }

            if (this.x < 0.0f) {
                this.x = 0.0f;
                this.offset = 0.0f;
                this.speed = 0.005f;
            }

            this.setPosition((this.x + this.offset), this.y);
        }
    }

    /**
     * Keeps x and tweens y to 680 over 2 s. Then SpringBounceCallback lifts it to 720 and starts
     * the drift.
     */
    public final void drop(SpringSprite spring) {
        Tween.to(spring, 0, 2.0f).target(spring.x,
                680.0f).start(Engine.tweenManager).setCallback(new SpringBounceCallback(this, spring));
    }
}
