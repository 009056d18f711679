/*
 * Abstract horizontal role picker drawn inside a box whose bounds come from subclasses. draw reads
 * the entry's VocSelector and lays out the normal role wide, with its wrapped neighbours narrower
 * on either side. handleTouch starts a drag on a touch-down inside the box and registers the panel
 * with InputManager; on a touch-up it picks a role by which third of the box was hit. While
 * registered, triggerTouch feeds drags to the tracker, and on a release the tracker accepts it
 * unregisters and scrolls one role if the drag passed LIMIT. Controller and key callbacks go to
 * shared default helpers.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.utils.CColor;
import com.drasavo.endcycle.features.vocs.packs.RolePack;

public abstract class ButtonPanel implements InputListener, UiElement {

	/**
	 * Holds press state and drag offset from touch-down through drags to release; getScroll reads
	 * its horizontal delta.
	 */
	public final DragTracker touchHandler = new DragTracker(8);
	public final AnimatedDrawable backgroundColor = Colors.panelBackground;
	public final BattleEntry selector;
	/**
	 * Drag distance that must be passed in either direction before a release scrolls the role.
	 */
	public static final int LIMIT = 15;

	public ButtonPanel(BattleEntry selector) {
		CColor style = Colors.defaultStyle;
		this.selector = selector;
	}

	public abstract float getBoxX();

	/**
	 * Defaults to the box height; draw uses it to centre labels vertically and to size each pack's
	 * background.
	 */
	public float getContentHeight() {
		return getBoxHeight();
	}

	public abstract float getBoxY();

	public abstract float getBoxWidth();

	public abstract float getBoxHeight();

	/**
	 * Tests the band from one third to two thirds of the box width.
	 */
	public boolean isInLeftArrow(TouchEvent event, float x, float y, float width, float height) {
		float w = width * 0.333f;
		x += w;
		return event.isWithin(x, y, w, height);
	}

	/**
	 * Tests the rightmost third of the box width.
	 */
	public boolean isInRightArrow(TouchEvent event, float x, float y, float width, float height) {
		float w = width * 0.333f;
		x = x + width - w;
		return event.isWithin(x, y, w, height);
	}

	/**
	 * No per-frame work; all state changes come from input.
	 */
	@Override
	public void update(float delta) {

	}

	@Override
	public void draw(DrawBatch batch, float width, float height) {
		float x = getBoxX();
		float y = getBoxY();
		float h = getContentHeight();
		final VocSelector vocSelector = selector.getVocSelector();
		final int index = vocSelector.getNormalRole();
		final RolePack rolePack = vocSelector.getRolePack(index);
		if (rolePack != null) {
			// Labels start at the box's left edge, centred vertically, and each drawRolePack call
			// advances x past the pack it drew.
			LabelBuilder labels = FontDraw.lookup(batch)//
					.setPosition(x, y + h * 0.5f)//
			.setIndexAndLength(0)//
			.setTint(rolePack.getColor());
			final int n = vocSelector.getRoleCount();
			if (n > 1) {
				// Adding n before the modulo keeps the index non-negative: index 0 of 3 gives left
				// 2.
				final int left = (index - 1 + n) % n;
				// A pack is drawn in the inactive style unless it is the selector's current role
				// index.
				drawRolePack(labels, vocSelector.getRolePack(left), vocSelector.getRoleIndex() != left);
			}
			drawRolePack(labels, rolePack, vocSelector.getRoleIndex() != index);
			if (n > 1) {
				// Wraps past the end: index 2 of 3 gives right 0.
				final int right = (index + 1) % n;
				drawRolePack(labels, vocSelector.getRolePack(right), vocSelector.getRoleIndex() != right);
			}
		}
	}

	public float getQuarterWidth() {
		return getBoxWidth() / 4f;
	}

	@Override
	public boolean triggerTouch(TouchEvent event) {
		// The release acts only when the tracker accepts it. The listener is removed before any
		// scroll, so later events stop reaching this panel.
		if (event.isTouchUp() && touchHandler.onTouchUp(event)) {
			InputManager.removeListener(this);
			int i = 0;
			// A drag below -LIMIT scrolls by +1 and one above LIMIT by -1. A drag of exactly
			// ±LIMIT or less scrolls nothing.
			if (getScroll() < -LIMIT) {
				i = 1;
			} else if (getScroll() > LIMIT) {
				i = -1;
			}
			if (i != 0) {
				selector.getVocSelector().scrollRole(i);
				return true;
			}
		}
		// Any other event is consumed only if it is a drag that the tracker accepts.
		return event.isTouchDragged() && touchHandler.onTouchDragged(event);
	}

	@Override
	public boolean handleTouch(TouchEvent event) {
		// The hit area reaches 5 units beyond the box height.
		float height = getBoxHeight() + 5;
		float width = getBoxWidth();
		final float x = getBoxX();
		final float y = getBoxY();

		// A touch-down while a press is already active is ignored, so the listener is added once
		// per press.
		if (event.isTouchDown() && !touchHandler.isPressed()) {
			if (event.isWithin(x, y, width, height)) {
				touchHandler.onTouchDown(event);
				InputManager.addListener(this);
				return true;
			}
		} else if (event.isTouchUp()) {
			int role = selector.getVocSelector().getNormalRole();
			final int roleCount = selector.getVocSelector().getRoleCount();
			// The leftmost-third test runs first and selects the previous role, wrapping so role 0
			// of 4 becomes 3. Every branch passes true to selectRole.
			if (isInCenter(event, x, y, width, height)) {
				selector.getVocSelector().selectRole((role - 1 + roleCount) % roleCount, true);
				return true;
			}
			// The middle band selects the current role again.
			if (isInLeftArrow(event, x, y, width, height)) {
				selector.getVocSelector().selectRole(role, true);
				return true;
			}
			// The rightmost band selects the next role, wrapping to 0 after the last.
			if (isInRightArrow(event, x, y, width, height)) {
				selector.getVocSelector().selectRole((role + 1) % roleCount, true);
				return true;
			}
		}
		return false;
	}

	public float getHalfWidth() {
		return getBoxWidth() / 2f;
	}

	public float getScroll() {
		return touchHandler.getDeltaX();
	}

	/**
	 * Tests the leftmost third of the box width.
	 */
	public boolean isInCenter(TouchEvent event, float x, float y, float width, float height) {
		float w = width * 0.333f;
		return event.isWithin(x, y, w, height);
	}

	/**
	 * Draws one pack at the label's current x, then moves x by the pack's full width so the next
	 * call starts right after it. A null pack draws nothing and leaves x unchanged.
	 */
	public void drawRolePack(LabelBuilder labels, RolePack pack, boolean other) {
		if (pack != null) {
			// The active pack takes half the box and inactive ones a quarter each, so three roles
			// fill it as 1/4 + 1/2 + 1/4. A single role takes the whole width.
			float w = other ? getQuarterWidth() : getHalfWidth();
			if (selector.getVocSelector().getRoleCount() == 1) {
				w = getBoxWidth();
			}
			labels.getRegion().setColor(other ? Colors.inactive : Colors.active);
			// The box is centred on the label y, since the label was placed at half the content
			// height.
			backgroundColor.drawBox(labels.getRegion(), labels.getX(), labels.getY() - getContentHeight() * 0.5f, w,
					getContentHeight());
			labels.setTint(pack.getColor()).setFont(other ? Fonts.FONT_WHITED : Fonts.FONT_THICK_WHITED);
			float half = w * 0.5f;
			// Moving half the width before drawing centres the name; the second move lands on the
			// box's right edge.
			labels.translateX(half).draw(pack.getName());
			labels.translateX(half);
		}
	}

	/**
	 * This callback and those below pass this panel to shared default helpers.
	 */
	@Override
	public void controllerConnected(Controller controller) {
		NullInputHandler.onControllerAdded(this, controller);
	}

	@Override
	public void onButton(InputEvent event) {
		UiElementDefaults.onButton(this, event);
	}

	@Override
	public boolean handlesKeycode(int amount) {
		return NullInputHandler.consumesKeyTyped(this, amount);
	}

	@Override
	public boolean addButtonTips(ButtonTips tips) {
		return NullInputHandler.consumesAxis(this, tips);
	}

	@Override
	public void controllerDisconnected(Controller controller) {
		NullInputHandler.onControllerRemoved(this, controller);
	}

	@Override
	public boolean isHidden() {
		return UiElementDefaults.isHidden(this);
	}

	@Override
	public boolean keyDown(int keycode) {
		return NullInputHandler.consumesKey(this, keycode);
	}

	@Override
	public boolean keyUp(int keycode) {
		return NullInputHandler.consumesKeyUp(this, keycode);
	}

	@Override
	public boolean priority() {
		return NullInputHandler.allowsInput(this);
	}

	@Override
	public boolean triggerButton(InputEvent event) {
		return NullInputHandler.consumesButton(this, event);
	}
}
