/*
 * Holds opacity, pixel width and height, and a color. Opacity starts at 0 and color at null, and
 * only opacity lacks a setter.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

/*精灵的样式：颜色、不透明度和大小。*/
public class SpriteStyle {
	/*不透明度*/
	public float opacity = 0;
	/*像素大小*/
	public int height, width;
	/*色彩*/
	public Color color = null;

	public float getOpacity() {

		return opacity;
	}

	public Color getColor() {

		return color;
	}

	public int getWidth() {

		return width;
	}

	public int getHeight() {

		return height;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
