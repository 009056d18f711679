/*
 * Checks palette recolouring of patchwork sprites without a display: it loads the libGDX natives,
 * installs a GL that draws nothing and a graphics proxy, and builds a 2x1 texture of a red and a
 * green pixel. A patchwork data with one customizable and a base sprite are registered under the
 * same ID in PatchworkFactory's static maps, which PatchworkCaches reads when it builds copies.
 * The test checks the plain recolour of the texture, that two requests with the same choices share
 * one recoloured image while the base keeps the original, and that an update to no choices
 * restores the source texture inside the image already handed out.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.features.custom.Customizable;
import com.drasavo.endcycle.features.custom.CustomizableColor;
import com.drasavo.endcycle.features.custom.ExtraColor;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.DrawableAnimation;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.*;

public class PatchworkCachesTest {

	@Test
	public void choicesRecolourTheirPixelsAndUpdatesReachHandedOutCopies() {
		GdxNativesLoader.load();
		Gdx.gl = Gdx.gl20 = NoDrawGL.newGL20();
		// outside the game's host, textures ask the graphics for GL extensions: it has none
		Gdx.graphics = (com.badlogic.gdx.Graphics) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{com.badlogic.gdx.Graphics.class}, (p, m, a) -> m.getReturnType() == boolean.class ? (Object) false : null);
		// Pixel (0,0) is red, the colour the rule replaces; pixel (1,0) is green and must come
		// through unchanged.
		Pixmap pixmap = new Pixmap(2, 1, Pixmap.Format.RGBA8888);
		pixmap.drawPixel(0, 0, Color.rgba8888(Color.RED));
		pixmap.drawPixel(1, 0, Color.rgba8888(Color.GREEN));
		Texture texture = new Texture(pixmap);
		AnimatedDrawable image = new AnimatedDrawable(new DrawableAnimation(1,
				new AnimationFrame(new TextureRegion(texture), null, 0, 0, null, null)));

		// One customizable: its red becomes the chosen palette's first colour (red or blue).
		CustomizableColor rule = new CustomizableColor();
		rule.setReplace(Color.rgba8888(Color.RED));
		ExtraColor red = new ExtraColor();
		red.set(Color.RED);
		ExtraColor blue = new ExtraColor();
		blue.set(Color.BLUE);
		Customizable customizable = new Customizable();
		customizable.getReplace().add(rule);
		// Palette index 0 is red and index 1 blue, so the choice list [1] used below turns the red
		// pixel blue.
		customizable.getColors().addAll(Arrays.asList(red, blue));
		ID id = new ID(0, 3);
		PatchworkData data = new PatchworkData();
		data.getCustomizables().add(customizable);
		PatchworkSprite base = new PatchworkSprite(id);
		base.addState(BattlePatchworkState.IDLE, new DrawableState(new Drawable(image)));
		// Data and base sprite go under the same ID, so the caches find both for one lookup.
		PatchworkFactory.data.put(id, data);
		PatchworkFactory.sprites.put(id, base);

		Map<Integer, Color> colors = PatchworkCaches.getColors(data, Arrays.asList(1));
		Pixmap recoloured = PatchworkCaches.recolour(texture, colors);
		assertEquals(Color.rgba8888(Color.BLUE), recoloured.getPixel(0, 0));
		assertEquals(Color.rgba8888(Color.GREEN), recoloured.getPixel(1, 0));

		// getInstance needs init first; the static getColors and recolour above do not.
		PatchworkCaches.init();
		PatchworkSprite first = PatchworkCaches.getInstance().getPatchwork(id, true, Arrays.asList(1));
		PatchworkSprite second = PatchworkCaches.getInstance().getPatchwork(id, true, Arrays.asList(1));
		// Same ID and same choices give both copies one shared drawable, drawn from a new
		// recoloured texture, while the base sprite keeps the original image.
		AnimatedDrawable shared = first.getDrawables().get(0).getToDraw();
		assertSame(shared, second.getDrawables().get(0).getToDraw());
		assertNotSame(texture, shared.getFrameRegion(0).getTexture());
		assertSame(image, base.getDrawables().get(0).getToDraw());

		// Dropping the choices (nothing replaced) gives the shared image the source frames back.
		PatchworkCaches.getInstance().updateCustomizations(id, Arrays.asList(1), Collections.emptyList());
		assertSame(shared, first.getDrawables().get(0).getToDraw());
		assertSame(texture, shared.getFrameRegion(0).getTexture());
	}
}
