/*
 * On the DEV platform only, logs how many visible VOCs and styles exist at each level and how many
 * could fill each of four slots. The two count methods build lists indexed by level and padded
 * with zeros, and logVocStats reads them. Every line goes through logVocDebug.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;

import java.util.ArrayList;
import java.util.List;

public class VocDebugLogger {

	public static void logVocStats() {
		if (EndCycleProperties.platform != EndCycleProperties.Platform.DEV) {
			return;
		}
		final List<Integer> vocs = getVocLevelCounts();
		final List<Integer> styles = getStyleLevelCounts();

		logVocDebug("VOCs: " + VocRegistry.getVisibleVocs().size());
		int baseSharedVocs = 0;
		for (int i = 0; i < vocs.size(); ++i) {
			logVocDebug("\tLv" + i + ": " + vocs.get(i));
			if (i >= Voc.MIN_LEVEL) {
				// Each VOC at or above Voc.MIN_LEVEL counts once for every registered style,
				// including styles that the count list leaves out.
				baseSharedVocs += vocs.get(i) * VocStyleRegistry.getStyles().size();
			}
		}
		logVocDebug("Styles: " + VocStyleRegistry.getStyles().size());
		for (int i = 0; i < styles.size(); ++i) {
			logVocDebug("\tLv" + i + ": " + styles.get(i));
		}
		logVocDebug("VOC and Style combos: " + baseSharedVocs);

		logVocDebug("Amount of VOCs for slots:");
		for (int x = 1; x <= 4; ++x) {
			// Slot 1 also counts level 0 VOCs; the lookups need VOC counts up to level 4.
			int total = vocs.get(x) + (x == 1 ? vocs.get(0) : 0);
			int vocStyles = 0;
			// Pairs a VOC at level x - y with a style at level y; for slot 3 this gives
			// vocs[3]*styles[0] + vocs[2]*styles[1] + vocs[1]*styles[2].
			for (int y = 0; y < styles.size() && y < x; ++y) {
				vocStyles += vocs.get(x - y) * styles.get(y);
			}
			if (x == 4) {
				// Slot 4 also adds each level 4 VOC paired with each style of level 1 or above.
				for (int y = 1; y < styles.size(); ++y) {
					vocStyles += vocs.get(x) * styles.get(y);
				}
			}
			logVocDebug("\tSlot " + x + ": " + total + " (+ " + vocStyles + " = " + (total + vocStyles) + ")");
		}
	}

	public static List<Integer> getStyleLevelCounts() {
		List<Integer> styles = new ArrayList<>();
		for (VocStyle style : VocStyleRegistry.getStyles()) {
			// Levels outside 0 to 10 are left out, which keeps the list at most 11 entries long.
			if (style.getLevel() < 0 || style.getLevel() > 10) {
				continue;
			}
			while (styles.size() <= style.getLevel()) {
				styles.add(0);
			}
			styles.set(style.getLevel(), styles.get(style.getLevel()) + 1);
		}
		return styles;
	}

	public static List<Integer> getVocLevelCounts() {
		List<Integer> vocLevels = new ArrayList<>();
		for (Voc voc : VocRegistry.getVisibleVocs()) {
			// Pads with zeros so that the level can serve as an index.
			while (vocLevels.size() <= voc.getLevel()) {
				vocLevels.add(0);
			}
			vocLevels.set(voc.getLevel(), vocLevels.get(voc.getLevel()) + 1);
		}
		return vocLevels;
	}

	public static void logVocDebug(String message) {
		Application app = Gdx.app;
		// Without a running libGDX application the message goes to standard output with a prefix.
		if (app == null) {
			System.out.println("VOCs: " + message);
		} else {
			app.debug("VOCs", message);
		}
	}
}
