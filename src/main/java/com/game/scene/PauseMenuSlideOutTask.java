/*
 * Tween callback that slides the pause form apart. When it fires, it starts four Quad.OUT tweens
 * of type 0 on Engine.tweenManager: homeBtn, pausemenu and pausecontinue move for 0.5 s, and
 * GameScene.pauseLabel moves for 1 s. Each target is offset from the position read at that moment.
 * The continue tween gets a PauseContinueTask and the label tween a PauseLabelOutTask, both built
 * with this task.
 */
package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.garrilio.lib.Engine;

final class PauseMenuSlideOutTask
    implements TweenCallback
{

    PauseMenuSlideOutTask(GameScene gamescene, String action)
    {
        game = gamescene;
        this.action = action;
    }

    @Override
    public final void onEvent()
    {
        // The offsets are added to the current coordinates, so homeBtn moves by (220, 120) and
        // pausemenu by (200, 200).
        Tween.to(GameScene.pauseForm.findChild("homeBtn"), 0, 0.5F).ease(Quad.OUT).target(GameScene.pauseForm.findChild("homeBtn").x + 220F, GameScene.pauseForm.findChild("homeBtn").y + 120F).start(Engine.tweenManager);
        Tween.to(GameScene.pauseForm.findChild("pausemenu"), 0, 0.5F).ease(Quad.OUT).target(GameScene.pauseForm.findChild("pausemenu").x + 200F, GameScene.pauseForm.findChild("pausemenu").y + 200F).start(Engine.tweenManager);
        Tween.to(GameScene.pauseForm.findChild("pausecontinue"), 0, 0.5F).ease(Quad.OUT).target(GameScene.pauseForm.findChild("pausecontinue").x + 120F, GameScene.pauseForm.findChild("pausecontinue").y + 250F).start(Engine.tweenManager).setCallback(new PauseContinueTask(this));
        // The label tween lasts 1 s, twice as long as the others, so its callback is attached to
        // the longest of the four tweens.
        Tween.to(GameScene.pauseLabel, 0, 1.0F).ease(Quad.OUT).target(GameScene.pauseLabel.x + 300F, GameScene.pauseLabel.y + 300F).start(Engine.tweenManager).setCallback(new PauseLabelOutTask(this));
    }

    final GameScene game;
    final String action;
}
