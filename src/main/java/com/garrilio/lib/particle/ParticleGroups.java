/*
 * Maps numeric particle ids to effect names. load reads them from the JSON file
 * "particle/particlegroups", whose "groups" array holds objects with "name" and "id".
 * findGroupName scans entries in order and returns the first match or null.
 */
package com.garrilio.lib.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public final class ParticleGroups {
	// each entry holds { name, id }
	private static ArrayList groups = new ArrayList();

	public static String findGroupName(int particleId) {
		for (String[] group : (ArrayList<String[]>) groups) {
			// Ids are stored as strings and parsed on every lookup; a non-numeric id throws
			// NumberFormatException.
			if (Integer.parseInt(group[1]) == particleId) {
				return group[0];
			}
		}

		return null;
	}

	public static void load() {
		// If the file is missing the list stays empty, so every lookup returns null.
		if (Gdx.files.internal("particle/particlegroups").exists()) {
			JsonReader reader = new JsonReader();

			try {
				JsonValue root = reader.parse(Gdx.files
						.internal("particle/particlegroups"));
				JsonValue groupList = root.get("groups");
				for (int i = 0; i < groupList.size(); i++) {
					groups.add(new String[] {
							groupList.get(i).getString("name"),
							groupList.get(i).getString("id") });
				}
			} catch (Exception e) {
				// Entries added before a parse failure stay in the list.
				e.printStackTrace();
			}
		}
	}
}
