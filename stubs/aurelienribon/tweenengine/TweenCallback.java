// Stand-in for the Universal Tween Engine's TweenCallback, written from the game's callers: it
// runs when a tween ends.
package aurelienribon.tweenengine;

public interface TweenCallback {
    void onEvent();
}
