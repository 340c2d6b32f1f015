package aurelienribon.tweenengine.a;

public abstract class m extends aurelienribon.tweenengine.l {
	/**
	 * a, b and c hold the shared Quart.IN, OUT and INOUT curves.
	 */
	public static final m a = new n();
	public static final m b = new o();
	public static final m c = new p();
}
