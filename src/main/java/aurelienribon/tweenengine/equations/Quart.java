package aurelienribon.tweenengine.equations;

/**
 * Neither this class nor its three subclasses declare fields, so compute depends only on t.
 */
public abstract class Quart extends aurelienribon.tweenengine.TweenEquation {
	/**
	 * IN, OUT and INOUT hold the shared Quart curves.
	 */
	public static final Quart IN = new QuartIn();
	public static final Quart OUT = new QuartOut();
	public static final Quart INOUT = new QuartInOut();
}
