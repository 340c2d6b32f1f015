/*
 * An entity placed in a Scene. attachScene records the scene, marks the object visible and, on
 * first attach, builds its Animation from the scene's tile set label. reset clears dirty and
 * children and truncates the position to whole values. loadAnimation sizes this object from one
 * frame.
 */
package com.garrilio.lib.scene;

import com.garrilio.lib.graphics.Frame;
import com.garrilio.lib.runtime.Animation;
import com.garrilio.lib.runtime.Element;
import com.garrilio.lib.runtime.Entity;

import java.util.Vector;

public class SceneObject extends Entity {
	public final static short[] defaultOffset = { -10, -10, 4, 4 };

	public boolean visible;

	public Scene scene;

	public boolean dirty;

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
		
		// The animation is built only once; later attaches keep it. animationSet indexes the
		// scene's tileSets.
		if (component == null) {
			component = new Animation(
					scene.tileSets[animationSet].label,
					animationId);
			component.setParent(this);
		}
	}

	public final void loadAnimation(String name, short frame) {
		// A temporary object exists only to read the frame size; its element is not kept on this
		// object.
		SceneObject item = new SceneObject();
		item.setComponent(Element.create(name, frame));
		try {
            Frame frameInfo = ((Animation) item.component).atlas.getFrame(frame, false);
            width = frameInfo.getWidth();
            height = frameInfo.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void reset() {
		dirty = false;
		children.removeAllElements();
		// The casts truncate toward zero, so 12.7 becomes 12.
		x = (short) getX();
		y = (short) getY();
	}

	public final short[] getBounds() {
		return bounds;
	}
}
