/*
 * Turns a slot into a SceneObject; SceneManager requires one before loading.
 */
package com.garrilio.lib.scene;

public interface SceneObjectFactory {
	public abstract SceneObject create(SceneObject slot);
}
