/*
 * Tween callback that moves GameScene.helpBtn 900 units along x with a 0.5-second Quad.OUT tween
 * of type 0; the target comes from the button's position when the callback fires.
 */
package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.garrilio.lib.Engine;

final class HelpButtonSlideTask
    implements TweenCallback
{

    HelpButtonSlideTask(GameScene gamescene)
    {
        game = gamescene;
    }

    @Override
    public final void onEvent()
    {
        Tween.to(GameScene.helpBtn, 0, 0.5F).ease(Quad.OUT).target(GameScene.helpBtn.x + 900F, GameScene.helpBtn.y).start(Engine.tweenManager);
    }

    final GameScene game;
}
