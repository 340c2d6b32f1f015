// Stand-in for the obfuscated Universal Tween Engine tween class that the game creates through
// g.a(...) and casts to g, written from the game's callers.
package aurelienribon.tweenengine;

public class g extends Tween {
    protected g(Object target, int type, float duration) {
        super(target, type, duration);
    }

    public static g a(Object target, int type, float duration) {
        return new g(target, type, duration);
    }
}
