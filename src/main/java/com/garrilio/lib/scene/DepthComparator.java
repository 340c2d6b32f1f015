package com.garrilio.lib.scene;

import java.util.Comparator;

final class DepthComparator implements Comparator {

	@Override
	public final int compare(Object o1, Object o2) {
		SceneObject s1 = (SceneObject) o1;
		SceneObject s2 = (SceneObject) o2;

		// Lower layer first; within a layer, lower y first. The difference is cast to int, so
		// it truncates.
		return s1.layer == s2.layer ? (int) (s1.getY() - s2.getY())
				: s1.layer - s2.layer;

	}

}
