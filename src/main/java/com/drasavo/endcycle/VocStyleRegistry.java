/*
 * Loads voc styles from a JSON data store and keeps a map from style ID to style for lookups.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.utils.ID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VocStyleRegistry {

	public static DataStore<VocStyle> styles = new DataStore<VocStyle>("data/styles.json", VocStyle.class);
	public static Map<ID, VocStyle> stylesById = new HashMap<ID, VocStyle>();

	/**
	 * getStyle only sees styles indexed here, so this must run after loading; reload does both. A
	 * later style with a repeated ID replaces the earlier one.
	 */
	public static void indexStyles() {
		stylesById.clear();
		for (VocStyle s : styles.getAll()) {
			stylesById.put(s.getId(), s);
		}
	}

	public static List<VocStyle> getStyles() {
		return styles.getAll();
	}

	public static boolean isLoaded() {
		return styles.isLoaded();
	}

	public static void reload() {
		styles.reload();
		indexStyles();
	}

	public static VocStyle getStyle(ID organization) {
		return stylesById.get(organization);
	}

}
