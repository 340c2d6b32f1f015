package com.garrilio.lib.scene;

import com.garrilio.lib.resource.Frame;
import com.garrilio.lib.runtime.AnimationPlayer;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Entity;

import java.util.Vector;

public class SceneObject extends Entity {
	public final static short[] defaultOffset = { -10, -10, 4, 4 };

	public boolean visible;

	public Scene scene;

	public short x;
	public short y;

	public boolean dirty;

	public short[] bounds = new short[4];

	public int depth = -1;
	public short[] size = new short[4];
	public Vector children = new Vector();

	boolean stateFlag = false;
	boolean extraFlag = false;

	public SceneObject() {
		super(null);
	}

	public static void resetState() {

	}

	@Override
	public final void onLoad() {
		super.onLoad();
	}

	public void attachScene(Scene s) {
		scene = s;
		visible = true;
		
		// The animation is built only once; animationSet indexes the scene's tileSets.
		if (animation == null) {
			animation = new AnimationPlayer(
					scene.tileSets[animationSet].label,
					animationId);
			animation.bind(this);
		}
	}

	public final void loadAnimation(String name, short frame) {
		// A temporary object is used only to measure the frame; its size is copied to this object.
		SceneObject item = new SceneObject();
		item.attachChild(Element.create(name, frame));
		try {
            Frame bate = ((AnimationPlayer) item.animation).source.getFrame(frame, false);
            width = bate.getWidth();
            height = bate.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears children and reloads x and y from the entity position; it runs for every object in
	 * Scene.init.
	 */
	public final void reset() {
		dirty = false;
		children.removeAllElements();
		x = (short) getX();
		y = (short) getY();
	}

	public final short[] getBounds() {
		return bounds;
	}
}
