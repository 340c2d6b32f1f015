// Stand-in for the Universal Tween Engine's easing equation base (TweenEquation), written from
// the game's callers and the equations in src/main/java.
package aurelienribon.tweenengine;

public abstract class TweenEquation {
    public abstract float compute(float t);
}
