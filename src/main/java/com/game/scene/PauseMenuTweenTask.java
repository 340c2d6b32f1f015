package com.game.scene;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.garrilio.lib.Engine;

final class PauseMenuTweenTask
    implements TweenCallback
{

    PauseMenuTweenTask(GameScene gamescene, String s)
    {
        game = gamescene;
        formName = s;
    }

    @Override
    public final void onEvent()
    {
        // Slides each pause item off by its own offset; only the continue item's tween picks the
        // next action.
        Tween.to(GameScene.pauseLayer.findChild("homeBtn"), 0, 0.5F).ease(Quad.OUT).target(GameScene.pauseLayer.findChild("homeBtn").x + 220F, GameScene.pauseLayer.findChild("homeBtn").y + 120F).start(Engine.tweenManager);
        Tween.to(GameScene.pauseLayer.findChild("pausemenu"), 0, 0.5F).ease(Quad.OUT).target(GameScene.pauseLayer.findChild("pausemenu").x + 200F, GameScene.pauseLayer.findChild("pausemenu").y + 200F).start(Engine.tweenManager);
        Tween.to(GameScene.pauseLayer.findChild("pausecontinue"), 0, 0.5F).ease(Quad.OUT).target(GameScene.pauseLayer.findChild("pausecontinue").x + 120F, GameScene.pauseLayer.findChild("pausecontinue").y + 250F).start(Engine.tweenManager).setCallback(new PauseContinueTask(this));
        // The tip button moves for one second with a callback that does nothing.
        Tween.to(GameScene.tipBtn, 0, 1.0F).ease(Quad.OUT).target(GameScene.tipBtn.x + 300F, GameScene.tipBtn.y + 300F).start(Engine.tweenManager).setCallback(new NoopTweenTask2(this));
    }

    final GameScene game;
    final String formName;
}
