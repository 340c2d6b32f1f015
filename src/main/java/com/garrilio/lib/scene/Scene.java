/*
 * A loaded map and its objects. init preloads each tile set's animation and opens the tile map. It
 * then appends the map's item sprites to objects, loads scripts and fits the shared camera to the
 * map. render runs the map script once, then draws tiles, visible objects and overlays offset by
 * the view. handleTouch picks the object that isPointInside and isCellInside test.
 */
package com.garrilio.lib.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.Config;
import com.garrilio.lib.resource.AnimationLoader;
import com.garrilio.lib.runtime.ScriptManager;
import com.garrilio.lib.util.Utils;

import java.util.ArrayList;
import java.util.Comparator;

public final class Scene {
	private static Comparator comparator = new DepthComparator();

	public String mapName;

	public int levelId;

	public String title;
	public String music;

	public String tileMapName;

	public ItemAttributes[] tileSets;

	/**
	 * The first entry is the camera target; init appends the tile map's sprites after the objects
	 * read in.
	 */
	public ArrayList objects;
	public Cell[] cells;
	public TileMap tileMap;

	public SceneObject cameraTarget;

	private SceneObject activeObject;

	public ArrayList overlayObjects = new ArrayList(1);
	/**
	 * Holds objects whose script loaded; updateVisible walks these in order.
	 */
	ArrayList visibleObjects = new ArrayList();
	public boolean started = false;

	public final void init() {
		for (ItemAttributes item : tileSets) {
			AnimationLoader.preload(item.label);
		}

		tileMap = TileMap.open(tileMapName);

		// objects must hold at least one entry, because the first one becomes the camera target.
		SceneObject slot = (SceneObject) objects.get(0);
		cameraTarget = slot;
		if (ScriptManager.load(slot.script)) {
			visibleObjects.add(slot);
		}
		
		// Tile sprites are appended before the loop so they are reset and script-loaded like the
		// others.
		objects.addAll(tileMap.collectSprites());

		ScriptManager.load(this.mapName);

		for (SceneObject object : (ArrayList<SceneObject>) objects) {
			object.reset();

			if (ScriptManager.load(object.script)) {
				visibleObjects.add(object);
			}
		}
		
		// The view width is the smaller of screen width and map pixel width: a 480 screen over 20
		// tiles of 16 gives 320.
		int cw = Config.CONF_SCREEN_WIDTH < tileMap.tileWidth
				* tileMap.width ? Config.CONF_SCREEN_WIDTH
				: tileMap.tileWidth * tileMap.width;
		int ch = Config.CONF_SCREEN_HEIGHT < tileMap.tileHeight
				* tileMap.height ? Config.CONF_SCREEN_HEIGHT
				: tileMap.tileHeight * tileMap.height;

		MapCamera.getInstance().setSize(cw, ch);
		MapCamera.getInstance().scene = this;
		// The bounds are map size minus view size, so the view never runs past the map edge; a map
		// exactly one view wide gives 0.
		MapCamera.getInstance().setBounds(tileMap.width
				* tileMap.tileWidth - cw, tileMap.height
				* tileMap.tileHeight - ch);
		// Centres the view on the target; setPosition then clamps it to the bounds.
		MapCamera.getInstance().setPosition(
				cameraTarget.getX() - cw / 2,
				cameraTarget.getY() - ch / 2);

	}

	public final void render(SpriteBatch batch, float viewX, float viewY) {
		// The map script runs on the first render rather than in init.
		if (!started) {
			started = true;
			ScriptManager.run(mapName);
		}

		// Tiles first, then objects in list order, then overlays, so overlays end up on top.
		tileMap.drawTiles(batch);
		
		for (SceneObject slot : (ArrayList<SceneObject>) objects) {
			if (slot.visible) {
				slot.draw(batch, slot.getX() - viewX,
						slot.getY() - viewY);
			}
		}

		for (SceneObject slot : (ArrayList<SceneObject>) overlayObjects) {
			slot.draw(batch, slot.getX() - viewX,
					slot.getY() - viewY);
		}

	}

	public final void updateVisible(ScriptManager scripts) {
		for (SceneObject slot : (ArrayList<SceneObject>) visibleObjects) {
			// The scan stops at the first visible object that is active or whose update returns
			// true; later objects are not updated in that call.
			if (slot.visible && (slot.active || scripts.update(slot))) {
				break;
			}
		}
	}

	public final boolean isPointInside(float x, float y) {
		// Tests the object chosen by the last handleTouch.
		return activeObject.containsPoint(x, y);
	}

	public final boolean isCellInside(int x, int y) {
		return activeObject.containsPoint(x, y);
	}

	public final void handleTouch(int x, int y) {
		for (SceneObject slot : (ArrayList<SceneObject>) objects) {
			if (slot instanceof SceneObject) {
				// Objects whose touch area misses the point are skipped; the first one that
				// contains it decides the outcome.
				if (!Utils.inRect(x, y, slot.touchArea)) {
					continue;
				}

				if (slot.hitTest(x, y) != null) {
					activeObject = slot;

					return;
				} else {
					// A hit test on that object that finds nothing ends the search, and the camera
					// target takes the touch.
					break;
				}
			}
		}

		activeObject = cameraTarget;
		cameraTarget.hitTest(x, y);
	}

}
