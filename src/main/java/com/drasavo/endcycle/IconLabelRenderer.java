/*
 * Base for list screens that render their own items: each cell shows an optional icon fitted into
 * a square on the left, then a framed box with the item's subtitle over the remaining width.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public abstract class IconLabelRenderer<T> extends BaseListScreen<T> implements RequestQueue<T> {

	public final AnimatedDrawable theme = Colors.FRAME;

	/**
	 * The parts of a cell; the icon is never wider than the icon column's share of the cell width.
	 */
	public final Columns columns = new Columns();

	/**
	 * Registers this object as the screen's item renderer, so retry below draws the cells.
	 */
	public IconLabelRenderer() {
		setItemRenderer(this);
	}

	public Columns getColumns() {
		return columns;
	}

	public static class Columns {
		public final Column iconColumn = new Column();

		public Column getIconColumn() {
			return iconColumn;
		}
	}

	public static class Column {
		/** Largest share of the cell width, from 0 to 1. */
		public float max = 1;

		public void setMax(float max) {
			this.max = max;
		}
	}

	public abstract Texture iconOf(T item);
	public abstract String subtitleOf(T item);

	public abstract String textOf(T item);

	@Override
	public void retry(RenderContext<T> rn) {
		final T item = rn.getItem();

		final DrawBatch batch = rn.getBatch();
		float x = rn.getX();
		float w = rn.getWidth();
		final float yc = rn.getY() + rn.getHeight() * .5f;

		// A null item leaves the cell blank.
		if (item != null) {
			final Texture icon = iconOf(item);

			if (icon != null) {
				// With cell height 40, width 200 and max 0.25, cellSize is 40; a 64x32 icon scales
				// by 0.625 to 40x20, centred in that square and on the cell's middle.
				final float cellSize = Math.min(getCellHeight(), w * columns.iconColumn.max);
				final float sc = cellSize / Math.max(icon.getWidth(), icon.getHeight());
				final float size = icon.getHeight() * sc;
				final float scW = icon.getWidth() * sc;

				batch.setColor(Color.WHITE);
				batch.draw(icon, x + (cellSize - scW) * .5f, yc - .5f * size, scW, size);
				x += cellSize;
				w -= cellSize;
			}

			batch.setColor(Color.LIGHT_GRAY);
			theme.drawBox(batch, x, rn.getY(), w, rn.getHeight());
			FontDraw.lookup(batch).setPosition(x + 5.f, yc).setLength(0).draw(subtitleOf(item));
		}
	}
}
