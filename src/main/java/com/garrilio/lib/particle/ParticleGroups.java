package com.garrilio.lib.particle;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.utils.ae;
import com.badlogic.gdx.utils.af;

import java.util.ArrayList;

public final class ParticleGroups {
	// each entry holds { name, id }
	private static ArrayList groups = new ArrayList();

	/**
	 * Linear scan; the first entry whose id matches wins, so a duplicate id shadows later groups.
	 * Returns null when no group matches or load has not run.
	 */
	public static String findGroupName(int particleId) {
		for (String[] group : (ArrayList<String[]>) groups) {
			// The id is stored as a string and parsed on every lookup; a non-numeric id throws
			// NumberFormatException.
			if (Integer.parseInt(group[1]) == particleId) {
				return group[0];
			}
		}

		return null;
	}

	/**
	 * Appends to the list on each call, so loading twice doubles every entry. A missing file
	 * leaves the list empty.
	 */
	public static void load() {
		if (c_2.e.a("particle/particlegroups").b()) {
			ae reader = new ae();

			try {
				af root = reader.a(c_2.e
						.a("particle/particlegroups"));
				af ng = root.c("groups");
				for (int i = 0; i < ng.c(); i++) {
					groups.add(new String[] {
							ng.a(i).d("name"),
							ng.a(i).d("id") });
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
