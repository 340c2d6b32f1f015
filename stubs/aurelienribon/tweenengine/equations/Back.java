// Stand-in for the Universal Tween Engine's Back equations base, written from its subclasses
// BackIn, BackOut and BackInOut in src/main/java.
package aurelienribon.tweenengine.equations;

public abstract class Back extends aurelienribon.tweenengine.TweenEquation {
    public static final Back IN = new BackIn();
    public static final Back OUT = new BackOut();
    public static final Back INOUT = new BackInOut();

    /** Overshoot amount. */
    protected float overshoot = 1.70158f;
}
