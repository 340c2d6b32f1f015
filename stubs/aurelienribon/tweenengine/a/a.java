// Stand-in for the Universal Tween Engine's Back equations base (obfuscated a.a), written from
// its subclasses b, c and d in src/main/java.
package aurelienribon.tweenengine.a;

public abstract class a extends aurelienribon.tweenengine.l {
    public static final a a = new b();
    public static final a b = new c();
    public static final a c = new d();

    /** Overshoot amount. */
    protected float d = 1.70158f;
}
