// Stand-in for the Universal Tween Engine's TweenCallback under its readable name, written from
// the game's callers.
package aurelienribon.tweenengine;

public interface TweenCallback extends k {
    void onEvent();

    @Override
    default void a() {
        onEvent();
    }
}
