/*
 * Holds MenuElements, draws them in layer order over an optional padded background faded by a
 * ThumbAnimator, and passes init, show, hide, resize and update on to each child. onReset fits
 * width, height and offsetX/offsetY around the selectable children, and the offsets shift both the
 * absolute position and the drawing origin. selectedIndex points into children: handleInput moves
 * it to the child under a touch and sends that child the event, while moveSelection and
 * selectChild set it through clamping. The container doubles as its own layer Comparator for the
 * draw sort.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class LayoutContainer extends MenuElement implements Comparator<MenuElement> {
	/**
	 * Sentinel that setSelectedIndex keeps as is instead of clamping.
	 */
	public static final int UNSELECTED = -256;
	/**
	 * Top-left of the selectable bounds from onReset, subtracted from position and draw origin.
	 */
	public float offsetX;
	public float offsetY;
	public AnimatedDrawable background;
	public final ThumbAnimator fader;
	public Color backgroundColor;
	public float padding;

	/**
	 * MenuScreen3.show uses it as the menu's focus when none is set.
	 */
	public MenuElement pinned;
	public List<MenuElement> children;
	/**
	 * The set onReset measures; removeSelectable drops an element from it but leaves it drawn and
	 * hit-tested.
	 */
	public List<MenuElement> selectable;
	/**
	 * Indexes children, not selectable.
	 */
	public int selectedIndex;

	public LayoutContainer() {
		this.fader = new ThumbAnimator(this);
		this.backgroundColor = Colors.panelColor;
		this.padding = 3f;
		this.children = new ArrayList<>();
		this.selectable = new ArrayList<>();
		this.selectedIndex = UNSELECTED;
	}

	@Override
	public float getAbsoluteX() {
		return super.getAbsoluteX() - this.offsetX;
	}

	@Override
	public float getAbsoluteY() {
		return super.getAbsoluteY() - this.offsetY;
	}

	@Override
	public boolean isSelected() {
		return this.selectedIndex >= 0 && this.selectedIndex < this.children.size();
	}

	@Override
	public boolean activate() {
		return this.getSelected() != null && this.getSelected().activate();
	}

	public float getPadding() {
		return this.padding;
	}

	public List<MenuElement> getSelectable() {
		return this.selectable;
	}

	public MenuElement getPinned() {
		return this.pinned;
	}

	public List<MenuElement> getChildren() {
		return this.children;
	}

	public MenuElement getSelected() {
		return this.getChild(this.selectedIndex);
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	public ThumbAnimator getFader() {
		return this.fader;
	}

	public void setBackground(final AnimatedDrawable background) {
		this.background = background;
	}

	/**
	 * Duplicates are ignored; the child is returned for chaining.
	 */
	public <T extends MenuElement> T addChild(final T child) {
		if (!this.children.contains(child)) {
			child.setParent(this);
			this.children.add(child);
			this.selectable.add(child);
		}
		return child;
	}

	public void addSelectable(final MenuElement child) {
		if (!this.selectable.contains(child)) {
			this.selectable.add(child);
		}
	}

	@Override
	public void draw(final DrawBatch batch, final float px, final float py) {
		// Sorting happens every frame and reorders children in place, the list selectedIndex
		// points into; equal layers keep their order.
		Collections.sort(this.children, this);
		final float x = this.computeX() - this.offsetX + px;
		final float y = this.computeY() - this.offsetY + py;
		if (this.background != null && this.fader.isVisible()) {
			this.fader.begin(batch, px, py);
			batch.setColor(this.backgroundColor);
			final float padding = this.getPadding();
			// The box runs padding beyond each side: with padding 3 and width 100 it starts 3 left
			// and is 106 wide.
			this.background.drawBox(batch, x + this.offsetX - padding, y + this.offsetY - padding, this.getWidth() + padding * 2.0f, this.getHeight() + padding * 2.0f);
			this.fader.end(batch);
		}
		for (final MenuElement child : this.children) {
			if (!child.isHidden()) {
				child.draw(batch, x, y);
			}
		}
	}

	public void removeSelectable(final MenuElement child) {
		this.selectable.remove(child);
	}

	public void setPadding(final float padding) {
		this.padding = padding;
	}

	public void setPinned(final MenuElement pinned) {
		this.pinned = pinned;
	}

	public void moveSelection(final int dir) {
		// Clamped, never wrapping: with three children, moving +1 from index 2 stays at 2, though
		// the sound still plays.
		this.setSelectedIndex(this.selectedIndex + dir);
		this.playSound(Sounds.ui_navigate);
	}

	@Override
	public void hide(final BaseScreen prev) {
		super.hide(prev);
		this.fader.stop();
		for (final MenuElement child : this.children) {
			child.hide(prev);
		}
	}

	public void setSelectedIndex(final int selectedIndex) {
		// MathUtils.clamp maps -1 to 0, so indexOf missing an element selects the first child.
		this.selectedIndex = ((selectedIndex != UNSELECTED) ? MathUtils.clamp(selectedIndex, 0, this.children.size() - 1) : UNSELECTED);
	}

	@Override
	public void init(final BaseScreen prev) {
		super.init(prev);
		for (final MenuElement child : this.children) {
			child.init(prev);
		}
	}

	@Override
	public boolean isHidden() {
		return super.isHidden() || !this.fader.isVisible();
	}

	@Override
	public void resize(Input.Orientation orientation, int width, int height) {
		for (final MenuElement child : this.children) {
			child.resize(orientation, width, height);
		}
	}

	@Override
	public void show(final BaseScreen prev) {
		super.show(prev);
		this.fader.show();
		for (final MenuElement child : this.children) {
			child.show(prev);
		}
	}

	@Override
	public void update(float delta) {
		this.fader.update(delta);
		for (final MenuElement child : this.children) {
			child.update(delta);
		}
	}

	/**
	 * Example: children at (10, 20) sized 30 by 10 and at (50, 5) sized 20 by 20 give offset (10,
	 * 5), width 60 and height 25; with no selectable children the offsets stay Float.MAX_VALUE.
	 */
	@Override
	public void onReset() {
		// Fit the bounds around all selectable children
		float x = Float.MAX_VALUE;
		float y = Float.MAX_VALUE;
		// Float.MIN_VALUE is the smallest positive float, so the right and bottom extents start
		// just above zero.
		float x2 = Float.MIN_VALUE;
		float y2 = Float.MIN_VALUE;
		for (final MenuElement child : this.getSelectable()) {
			final float cx = child.computeX();
			final float cy = child.computeY();
			if (cx < x) {
				x = cx;
			}
			if (cy < y) {
				y = cy;
			}
			if (child.getWidth() + cx > x2) {
				x2 = cx + child.getWidth();
			}
			if (child.getHeight() + cy > y2) {
				y2 = cy + child.getHeight();
			}
		}
		this.offsetX = x;
		this.offsetY = y;
		this.setWidth(x2 - x);
		this.setHeight(y2 - y);
	}

	public void setBackgroundColor(final Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void removeChild(final MenuElement child) {
		this.children.remove(child);
		this.selectable.remove(child);
		if (child.getParent() == this) {
			child.setParent(null);
		}
	}

	public MenuElement getChild(final int i) {
		// Null whenever the current selectedIndex is out of range, whatever i is.
		return this.isSelected() ? this.children.get(i) : null;
	}

	@Override
	public void collectHits(Set<MenuElement> set, float x, float y) {
		for (final MenuElement element : this.children) {
			this.collectChild(set, x, y, element);
		}
	}

	public final MenuElement childAt(final float x, final float y) {
		for (final MenuElement element : this.getChildren()) {
			// Matches only elements that are not hidden, themselves or through a parent.
			if (!element.isEffectivelyHidden() && element.containsPoint(x, y)) {
				return element;
			}
		}
		return null;
	}

	public void selectChild(final MenuElement element) {
		this.setSelectedIndex(this.children.indexOf(element));
	}

	public void collectChild(Set<MenuElement> set, float x, float y, MenuElement child) {
		child.collectHits(set, x, y);
	}

	@Override
	public boolean containsPoint(float x, float y) {
		// The container rejects hits while it or a parent is hidden.
		if (this.isEffectivelyHidden()) {
			return false;
		}
		for (final MenuElement element : this.getChildren()) {
			if (!element.isHidden() && element.containsPoint(x, y)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean handleInput(TouchEvent event) {
		if (this.isEffectivelyHidden()) {
			return false;
		}
		if (event.isDragged()) {
			// Drags go only to the selected child, even when the pointer has left it.
			return this.isSelected() && this.getSelected().handleInput(event);
		}
		final MenuElement child = this.childAt(event.x, event.y);
		if (child != null) {
			final MenuElement previous = this.getSelected();
			// The previous selection also gets the event, so it sees the touch go to another
			// child.
			if (previous != null && child != previous) {
				previous.handleInput(event);
			}
			this.setSelectedIndex(this.getChildren().indexOf(child));
			return child.handleInput(event);
		}
		// A touch on no child still reaches the old selection, then clears the selection and
		// reports unhandled.
		if (this.isSelected()) {
			this.getSelected().handleInput(event);
		}
		this.setSelectedIndex(UNSELECTED);
		return false;
	}

	@Override
	public int compare(final MenuElement o1, final MenuElement o2) {
		// Ascending layer, so higher layers draw last, on top.
		return Integer.compare(o1.getLayer(), o2.getLayer());
	}
}
