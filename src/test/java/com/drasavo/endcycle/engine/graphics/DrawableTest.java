/*
 * Draws one frame of a Drawable into a proxy Batch and checks what the batch received. A GL that
 * draws nothing and a Graphics that answers false to every boolean let a real 8 by 4 Texture be
 * made without a window. The Drawable wraps that texture as a one-frame animation. The proxy batch
 * records the colour and the Affine2 of the single draw call.
 */
package com.drasavo.endcycle.engine.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.drasavo.endcycle.AnimatedDrawable;
import com.drasavo.endcycle.AnimationFrame;
import com.drasavo.endcycle.NoDrawGL;
import com.drasavo.utils.DrawableAnimation;

import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.*;

public class DrawableTest {

	@Test
	public void tintAndScaleReachTheBatchAndAlignmentUsesTheScaledSize() {
		GdxNativesLoader.load();
		Gdx.gl = Gdx.gl20 = NoDrawGL.newGL20();
		// outside the game's host, textures ask the graphics for GL extensions: it has none
		Gdx.graphics = (com.badlogic.gdx.Graphics) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{com.badlogic.gdx.Graphics.class}, (p, m, a) -> m.getReturnType() == boolean.class ? (Object) false : null);
		Texture texture = new Texture(new Pixmap(8, 4, Pixmap.Format.RGBA8888));
		Drawable drawable = new Drawable(new AnimatedDrawable(new DrawableAnimation(1,
				new AnimationFrame(new TextureRegion(texture), null, 0, 0, null, null))));
		drawable.setTint(1, 0.5f, 0.25f, 1);
		drawable.setScaleX(2);

		// A batch that keeps its colour and records the colour and transform of the one draw.
		Color color = new Color(0.5f, 1, 1, 1);
		Color drawnColor = new Color();
		Affine2 drawnTransform = new Affine2();
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class}, (p, m, a) -> {
			switch (m.getName()) {
			case "getColor": return color;
			case "getPackedColor": return color.toFloatBits();
			case "setPackedColor": Color.abgr8888ToColor(color, (Float) a[0]); return null;
			// Handles both the Color overload and the four-float overload of setColor, so the
			// colour the drawable sets is the one draw records.
			case "setColor": if (a.length == 1) color.set((Color) a[0]); else color.set((Float) a[0], (Float) a[1], (Float) a[2], (Float) a[3]); return null;
			case "getTransformMatrix": return new Matrix4();
			case "draw": drawnColor.set(color); drawnTransform.set((Affine2) a[3]); return null;
			}
			return null;
		});

		// Centred horizontally at x 10: the 8 wide frame at scale 2 starts at 2.
		drawable.draw(batch, 10, 20, 1f, 1f, 0, 0, -1, null);

		// The tint is multiplied into the batch colour: (1, 0.5, 0.25, 1) times (0.5, 1, 1, 1)
		// gives (0.5, 0.5, 0.25, 1).
		assertEquals(new Color(0.5f, 0.5f, 0.25f, 1), drawnColor);
		// m00 is the x scale of 2; m02 is the x start, 10 minus half of the scaled width of 16;
		// m12 is the y of 20.
		assertEquals(2, drawnTransform.m00, 0);
		assertEquals(2, drawnTransform.m02, 0);
		assertEquals(20, drawnTransform.m12, 0);
		// The batch colour is back to its old value, so drawing leaves no tint behind for later
		// draws.
		assertEquals(new Color(0.5f, 1, 1, 1), color);
	}
}
