/*
 * Each draw first picks the oldest entry to show, then walks from it to the newest, moving down
 * one entry height plus spacing at a time; layout must be set before drawing since every height
 * comes from it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

import java.util.List;

/**
 * Shows the newest entries of a list that keeps growing, such as a chat: the last ones that fit,
 * stacked upwards from the bottom of the element, oldest on top. The layout gives each entry its
 * height; the painter draws it into its cell, oldest first.
 */
public class MessageListAdapter<T> extends MenuElement {
	public static final float PADDING = 3f;

	public final List<T> items;
	public final ItemPainter<T> painter;
	public ItemLayout<T> layout;
	public int visibleCount = 8;
	public int spacing;

	public MessageListAdapter(List<T> items, ItemPainter<T> painter) {
		this.items = items;
		this.painter = painter;
	}

	public void setLayout(ItemLayout<T> layout) {
		this.layout = layout;
	}

	public MessageListAdapter<T> setVisibleCount(int visibleCount) {
		this.visibleCount = visibleCount;
		return this;
	}

	public MessageListAdapter<T> setSpacing(int spacing) {
		this.spacing = spacing;
		return this;
	}

	public float y() {
		return computeY();
	}

	public float getInnerWidth() {
		return getWidth() - PADDING * 2;
	}

	@Override
	public void draw(DrawBatch batch, float offsetX, float offsetY) {
		float x = computeX() + offsetX;
		float y = computeY() + offsetY;
		batch.setColor(Colors.panelColor);
		Colors.panel.drawBox(batch, x, y, getWidth(), getHeight());
		batch.setColor(Color.WHITE);

		// Keeps the newest entries, up to the visible count, that fit; then paints them oldest
		// first, so the painter sees them in order. The first kept entry is laid out as the first
		// of a pass.
		float room = getHeight() - PADDING * 2;
		// Example: 10 entries and a visible count of 8 start at index 2; if their stack is taller
		// than the room, 3 is tried, and so on. Heights are remeasured on each try because the
		// first kept entry has no previous one.
		int first = Math.max(0, items.size() - visibleCount);
		while (first < items.size() && getStackHeight(first) > room) {
			first++;
		}
		// Not even the newest entry fits alone, so only the empty panel is drawn.
		if (first == items.size()) {
			return;
		}

		painter.start();
		// Starting at the stack's top makes the newest entry end exactly at the bottom padding.
		float top = y + PADDING + getStackHeight(first);
		for (int i = first; i < items.size(); i++) {
			float height = getItemHeight(i, first);
			top -= height;
			painter.paint(items.get(i), FontDraw.lookup(batch).setPosition(x + PADDING, top).setSize(getInnerWidth(), height));
			top -= spacing;
		}
	}

	/**
	 * The height of the entries from first to the newest, shown together.
	 */
	public float getStackHeight(int first) {
		float height = 0;
		for (int i = first; i < items.size(); i++) {
			// Spacing falls between entries only, so n entries add n - 1 gaps.
			height += getItemHeight(i, first) + (i > first ? spacing : 0);
		}
		return height;
	}

	public float getItemHeight(int i, int first) {
		return layout.getHeight(items.get(i), i > first ? items.get(i - 1) : null, getInnerWidth());
	}

	/**
	 * Measures an entry for the width it is shown at; previous is the entry shown above it, or null
	 * for the first of a pass.
	 */
	public interface ItemLayout<T> {
		float getHeight(T item, T previous, float width);
	}
}
