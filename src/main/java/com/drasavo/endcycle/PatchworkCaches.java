/*
 * Builds patchwork sprites recoloured for a list of customization choices and caches one per ID
 * and choice list, handing out copies. Each recoloured image is recorded against the source image
 * it came from, together with the textures made for it. This lets updateCustomizations rebuild the
 * pixels later and lets dispose free them. init replaces the single instance and disposes the
 * previous instance's textures first.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.patchworks.PatchworkState;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.features.custom.Customizable;
import com.drasavo.endcycle.features.custom.ExtraColor;
import com.drasavo.endcycle.features.custom.generator.CustomPatchworkId;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.DrawableAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Patchworks recoloured by a character's customizations, one per patchwork and choice list.
 * <p>
 * Customization i picks an entry of the patchwork's customizable i; the pixels in the colour of
 * the customizable's replace rule j become that entry's colour j. The images of a cached sprite
 * are shared by all copies handed out, so updateCustomizations recolours them all in place.
 */
public class PatchworkCaches {
	/**
	 * The single cache. It is null until init runs, and each later init replaces it.
	 */
	public static PatchworkCaches instance;

	/**
	 * Keyed by ID together with the choice list, so the same patchwork with different choices gets
	 * a separate sprite.
	 */
	public final Map<CustomPatchworkId, PatchworkSprite> sprites = new HashMap<>();
	/** Each recoloured image of a cached sprite and the image it was made from. */
	public final Map<AnimatedDrawable, AnimatedDrawable> sources = new IdentityHashMap<>();
	/** Textures made for each recoloured image. */
	public final Map<AnimatedDrawable, List<Texture>> textures = new IdentityHashMap<>();

	public static void init() {
		if (instance != null) {
			instance.dispose();
		}
		instance = new PatchworkCaches();
	}

	public static PatchworkCaches getInstance() {
		return instance;
	}

	/**
	 * A new sprite of the patchwork in the chosen colours; silence keeps a missing patchwork from
	 * being logged. Null when there is no such patchwork.
	 */
	public PatchworkSprite getPatchwork(ID id, boolean silence, List<Integer> customizations) {
		// The lookup key combines the ID and the choices. An equal choice list finds the sprite
		// built earlier, with no recolouring.
		CustomPatchworkId key = new CustomPatchworkId(id, customizations);
		PatchworkSprite sprite = sprites.get(key);
		if (sprite == null) {
			// When silence is set, the map is read directly, which bypasses the logging in
			// PatchworkFactory.get.
			PatchworkSprite base = silence ? PatchworkFactory.sprites.get(id) : PatchworkFactory.get(id);
			if (base == null) {
				return null;
			}
			// The copy is recoloured and cached, and the factory's shared sprite keeps its
			// original images.
			sprite = base.copy();
			Map<Integer, Color> colors = getColors(PatchworkFactory.getData(id), customizations);
			// Scoped to this sprite only: when several drawables point at one source image, they
			// all get a single recoloured image.
			Map<AnimatedDrawable, AnimatedDrawable> recoloured = new IdentityHashMap<>();
			for (PatchworkState state : sprite.getStates().values()) {
				for (DrawableState drawable : state.getDrawables()) {
					AnimatedDrawable source = drawable.getToDraw();
					if (source == null) {
						continue;
					}
					AnimatedDrawable image = recoloured.get(source);
					if (image == null) {
						image = new AnimatedDrawable(source.getId());
						sources.put(image, source);
						recolour(image, colors);
						recoloured.put(source, image);
					}
					// The drawable now draws the recoloured image in place of the source.
					drawable.toDraw = image;
				}
			}
			sprites.put(key, sprite);
		}
		// Callers always get a copy, so the cached sprite is never handed out and can still be
		// recoloured later.
		return sprite.copy();
	}

	/**
	 * Recolours the sprite made for the old choices, and all its copies, to the new choices.
	 */
	public void updateCustomizations(ID id, List<Integer> oldCustomizations, List<Integer> newCustomizations) {
		// The sprite is removed from under the old key and put back under the new one, so lookups
		// with the old choices no longer find it.
		PatchworkSprite sprite = sprites.remove(new CustomPatchworkId(id, oldCustomizations));
		if (sprite == null) {
			return;
		}
		Map<Integer, Color> colors = getColors(PatchworkFactory.getData(id), newCustomizations);
		Map<AnimatedDrawable, Boolean> done = new IdentityHashMap<>();
		for (PatchworkState state : sprite.getStates().values()) {
			for (DrawableState drawable : state.getDrawables()) {
				AnimatedDrawable image = drawable.getToDraw();
				// done.put returns null only the first time an image is seen, so an image shared
				// by several drawables is recoloured once. The sources check skips images this
				// cache did not make.
				if (image != null && sources.containsKey(image) && done.put(image, true) == null) {
					recolour(image, colors);
				}
			}
		}
		sprites.put(new CustomPatchworkId(id, newCustomizations), sprite);
	}

	/**
	 * Source colour (RGBA8888) to new colour for the choices.
	 */
	public static Map<Integer, Color> getColors(PatchworkData data, List<Integer> customizations) {
		// Returns an empty map when data or choices are null, which leaves every colour as it is.
		Map<Integer, Color> colors = new HashMap<>();
		if (data == null || customizations == null) {
			return colors;
		}
		List<Customizable> customizables = data.getCustomizables();
		// The loop stops at the shorter list. For example, 3 choices for 2 customizables means the
		// third choice is ignored.
		for (int i = 0; i < customizables.size() && i < customizations.size(); i++) {
			Customizable customizable = customizables.get(i);
			int choice = customizations.get(i);
			// An out-of-range choice leaves that customizable's colours unchanged. For example,
			// choice 5 with 3 palettes is skipped.
			if (choice < 0 || choice >= customizable.getColors().size()) {
				continue;
			}
			ExtraColor palette = customizable.getColors().get(choice);
			for (int j = 0; j < customizable.getReplace().size(); j++) {
				// Replace rule j maps its colour to the chosen palette's colour j. If a later
				// customizable replaces the same source colour, it overwrites the earlier entry.
				colors.put(customizable.getReplace().get(j).getReplace(), palette.get(j));
			}
		}
		return colors;
	}

	/**
	 * Gives the image the frames of its source with the colours replaced (the source's own
	 * frames when nothing is replaced); textures made before for it are disposed.
	 */
	public void recolour(AnimatedDrawable image, Map<Integer, Color> colors) {
		// Always starts from the recorded source image, not from the image's current frames, so
		// recolouring again does not compound.
		AnimatedDrawable source = sources.get(image);
		// The old textures are taken out now but disposed only after the image has its new
		// animation.
		List<Texture> old = textures.remove(image);
		if (colors.isEmpty() || source.getAnimation() == null) {
			image.setAnimation(source.getAnimation());
		} else {
			// Shared by all frames of this animation, so each source texture is copied and
			// recoloured once, even when many frames cut regions from it.
			Map<Texture, Texture> made = new HashMap<>();
			DrawableAnimation animation = source.getAnimation();
			AnimationFrame[] frames = animation.getKeyFrames();
			AnimationFrame[] newFrames = new AnimationFrame[frames.length];
			for (int i = 0; i < frames.length; i++) {
				AnimationFrame frame = frames[i];
				// Both the main region and the alternate region are recoloured. Offsets and filter
				// are kept.
				newFrames[i] = new AnimationFrame(recolour(frame.getRegion(false), colors, made),
						recolour(frame.alternateRegion, colors, made),
						frame.getOffsetX(), frame.getOffsetY(), frame.getFilter(), null);
			}
			image.setAnimation(new DrawableAnimation(animation.getFrameDuration(), animation.getPlayMode(), newFrames));
			// These are the textures this image now owns. The next recolour or dispose frees them.
			textures.put(image, new ArrayList<>(made.values()));
		}
		if (old != null) {
			for (Texture texture : old) {
				texture.dispose();
			}
		}
	}

	/**
	 * The same region of a recoloured copy of its texture (one copy per texture in made).
	 */
	public static TextureRegion recolour(TextureRegion region, Map<Integer, Color> colors, Map<Texture, Texture> made) {
		// A null region, or one with no texture, is returned unchanged.
		if (region == null || region.getTexture() == null) {
			return region;
		}
		Texture texture = made.get(region.getTexture());
		if (texture == null) {
			Pixmap pixmap = recolour(region.getTexture(), colors);
			// The pixmap is only needed to build the texture, so it is disposed right after.
			texture = new Texture(pixmap);
			pixmap.dispose();
			made.put(region.getTexture(), texture);
		}
		// Copies the region's coordinates and swaps in the recoloured texture.
		TextureRegion result = new TextureRegion(region);
		result.setTexture(texture);
		return result;
	}

	/**
	 * A copy of the texture's pixels with the colours replaced.
	 */
	public static Pixmap recolour(Texture texture, Map<Integer, Color> colors) {
		TextureData data = texture.getTextureData();
		if (!data.isPrepared()) {
			// consumePixmap below needs prepared texture data.
			data.prepare();
		}
		Pixmap source = data.consumePixmap();
		// An RGBA8888 copy makes getPixel return values in the same format as the keys of colors.
		Pixmap pixmap = new Pixmap(source.getWidth(), source.getHeight(), Pixmap.Format.RGBA8888);
		// With no blending, drawPixmap and drawPixel overwrite pixels, alpha included, instead of
		// mixing them with what is already there.
		pixmap.setBlending(Pixmap.Blending.None);
		pixmap.drawPixmap(source, 0, 0);
		// When disposePixmap is true, the consumed pixmap belongs to the caller and must be freed
		// here.
		if (data.disposePixmap()) {
			source.dispose();
		}
		for (int y = 0; y < pixmap.getHeight(); y++) {
			for (int x = 0; x < pixmap.getWidth(); x++) {
				// An exact RGBA8888 match is needed. A pixel whose value is not a key of colors
				// keeps its colour.
				Color color = colors.get(pixmap.getPixel(x, y));
				if (color != null) {
					pixmap.drawPixel(x, y, Color.rgba8888(color));
				}
			}
		}
		return pixmap;
	}

	/**
	 * Frees every texture made for recoloured images and empties all three maps.
	 */
	public void dispose() {
		for (List<Texture> list : textures.values()) {
			for (Texture texture : list) {
				texture.dispose();
			}
		}
		textures.clear();
		sources.clear();
		sprites.clear();
	}
}
