// Stand-in for the Universal Tween Engine's Quad equations base, written from its subclasses
// QuadIn, QuadOut and QuadInOut in src/main/java.
package aurelienribon.tweenengine.equations;

public abstract class Quad extends aurelienribon.tweenengine.TweenEquation {
    public static final Quad IN = new QuadIn();
    public static final Quad OUT = new QuadOut();
    public static final Quad INOUT = new QuadInOut();
}
