package com.garrilio.lib.scene;

import com.garrilio.lib.runtime.Entity;
import com.garrilio.lib.runtime.ScriptManager;

import java.util.ArrayList;

public final class MapCamera extends Entity {
	public static MapCamera instance;

	float zoom = 1.0f;

	public int minX, maxX;
	public int minY, maxY;

	Scene scene;

	private MapCamera() {
		super(null);
	}

	public static final MapCamera getInstance() {
		if (instance == null) {
			instance = new MapCamera();
		}
		return instance;
	}

	public static void release() {
		ScriptManager.remove(instance);
	}

	private final void clampToBounds() {
		// x is held within minX..maxX and y within minY..maxY; maxX and maxY are the map
		// size minus the view size.
		if (x < minX) {
			x = minX;
		} else if (x >= maxX) {
			x = maxX;
		}
		if (y < minY) {
			y = minY;
		} else if (y >= maxY) {
			y = maxY;
		}
		// Computed view rectangle in map coordinates; x 100 with width 320 gives 100..420.
		short[] bounds = { (short) x, (short) y, (short) (x + width),
				(short) (y + height) };

		// attach scene objects that are not visible yet
		for (SceneObject slot : (ArrayList<SceneObject>) scene.objects) {
			if (slot instanceof SceneObject) {
				if (!slot.visible) {
					slot.attachScene(scene);
				}
			}
		}
	}

	public final void scroll(int x, int y) {
		this.x += x;
		this.y += y;

		clampToBounds();
	}

	/**
	 * The minimum values keep their default of 0.
	 */
	final void setBounds(int x, int y) {
		maxX = x;
		maxY = y;
	}

	@Override
	public final void setPosition(float x, float y) {
		super.setPosition(x, y);

		clampToBounds();
	}

}
