/*
 * Copies animation frames from loaded assets into the placeholder AnimatedDrawables listed in
 * Colors.images, matched by ID.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

/**
 * Loads the skin images of {@link Colors} once the assets are loaded.
 */
public final class GameColors {

	/** The tint of plain drawings: white. */
	public static final Color DEFAULT_COLOR = new Color(Color.WHITE);

	/**
	 * Gives each image handle of Colors the frames of the loaded image with its ID.
	 */
	public static void load() {
		for (AnimatedDrawable handle : Colors.images) {
			AnimatedDrawable image = Assets2.getInstance().getImage(handle.getId());
			// Skips IDs with no loaded image, and handles that are themselves the loaded image,
			// since there is nothing to copy there.
			if (image != null && image != handle) {
				handle.setAnimation(image.getAnimation());
			}
		}
	}
}
