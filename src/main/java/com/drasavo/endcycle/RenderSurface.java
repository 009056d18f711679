/*
 * Declares what a scaled render surface exposes: size conversion, a quality multiplier, a texture
 * filter, resize and orientation updates, scale values, and a libGDX FrameBuffer.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

public interface RenderSurface {
	int getScaledSize(int input);

	int getWidthFor(int height);

	void setQuality(int multiplier);

	Texture.TextureFilter getFilter();

	void setFilter(Texture.TextureFilter filter);

	void resize(int width, int height);

	void setGame(BaseScreen game);

	boolean isEnabled();

	int getQuality();

	void setOrientation(Input.Orientation orientation);

	FrameBuffer getFrameBuffer();

	float getScaleX();

	float getScaleY();

	/**
	 * Window pixels left of the game view.
	 */
	float getScale();

	/**
	 * Window pixels below the game view.
	 */
	float getAlpha();
}
