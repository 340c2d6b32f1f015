// Stand-in for the Universal Tween Engine's Quad equations base (obfuscated a.i), written from
// its subclasses j, k and l in src/main/java.
package aurelienribon.tweenengine.a;

public abstract class i extends aurelienribon.tweenengine.l {
    public static final i a = new j();
    public static final i b = new k();
    public static final i c = new l();
}
