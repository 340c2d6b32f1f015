package com.garrilio.lib.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.runtime.Node;
import com.garrilio.lib.scene.MapCamera;
import com.garrilio.lib.scene.Scene;
import com.garrilio.lib.scene.SceneManager;

/**
 * A form drawn over a map scene seen through the map camera.
 */
public class BaseScene extends Form {
	public Scene world;
	public MapCamera camera = MapCamera.getInstance();

	public BaseScene(Node parent) {
		super(parent);
	}

	/** Loads the named scene (NAME.sc) and shows it. */
	public void loadScene(String name) {
		SceneManager.loadScene(name);
		// world stays null until a scene is loaded, and draw then shows only the form.
		world = SceneManager.getCurrentScene();
		camera = MapCamera.getInstance();
	}

	@Override
	public void draw(SpriteBatch batch, float px, float py) {
		if (world != null) {
			// The map is drawn first so the form's nodes land on top of it, and the form's
			// position shifts the camera.
			world.render(batch, camera.x - px, camera.y - py);
		}
		super.draw(batch, px, py);
	}
}
