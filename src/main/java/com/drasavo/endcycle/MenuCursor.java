/*
 * An on-screen cursor that one controller steers to choose a battle entry. init registers it for
 * input and drops it at a random spot within the screen margins. Direction presses set a fixed
 * velocity, and each unlocked update moves the cursor, clamps it to the bounds and recomputes the
 * hovered entry. A VocBar widget under the cursor wins; otherwise the unclaimed target under it
 * with the lowest comparison key is chosen. Select locks the cursor and claims the hovered entry
 * for this controller, and cancel releases it. Only events from its own controller are acted on.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.objects.visuals.EmotupType;

public class MenuCursor extends BaseScreenObject implements InputListener {

	public static final float SPEED = 200f;
	/**
	 * The bounds are read from ScreenMetrics once, when the class loads. MIN_X and MIN_Y are 5% of
	 * the screen size, MAX_X leaves the same 5% margin on the right, and MAX_Y is 90% of the
	 * height.
	 */
	public static final float MIN_X = ScreenMetrics.getWidth() * 0.05f;
	public static final float MAX_X = ScreenMetrics.getWidth() - MIN_X;
	public static final float MIN_Y = ScreenMetrics.getHeight() * 0.05f;
	public static final float MAX_Y = ScreenMetrics.getHeight() * 0.9f;
	public final Controller controller;
	/**
	 * A random emote picture, chosen once at construction.
	 */
	public final Drawable icon;
	public final Array<BattleEntry> targets;
	public BattleEntry hovered;
	// Position of the cursor
	public float x;
	public float y;
	/**
	 * Set by select and cleared by cancel. While it is true, the cursor neither moves nor
	 * refreshes its hover, and it draws grey at scale 1.
	 */
	public boolean locked;
	// Velocity of the cursor
	public float velocityX;
	public float velocityY;

	public MenuCursor(Array<BattleEntry> targets, Controller controller) {
		this.icon = RandomUtils.pick(EmotupType.values()).getDrawable();
		this.targets = targets;
		this.controller = controller;
	}

	/**
	 * The hit box spans the entity's width, centred on posX, and rises by its height from posY,
	 * with both shifted by the camera offset. For example, posX 100, offset 20 and width 40 give x
	 * from 100 to 140.
	 */
	public boolean isHovering(BattleEntry entry) {

		BattleEntity entity = entry.getEntity();
		LockOnTracker camera = entity.getBattle().getCamera2();
		float isoX = entity.getPosX() + camera.getOffsetX();
		float screenX = isoX - entity.getWidth() * 0.5f;
		float screenY = entity.getPosY() + camera.getOffsetY();
		return x >= screenX && x <= screenX + entity.getWidth() && y >= screenY && y <= screenY + entity.getHeight();
	}

	/**
	 * Passing true to select snaps the cursor onto the entity, even when the cursor is not over
	 * it.
	 */
	public void hover(BattleEntry entry) {
		hovered = entry;
		select(true);
	}

	@Override
	public void dispose() {
		InputManager.removeActiveListener(this);
	}

	@Override
	public void draw(DrawBatch batch, float x, float y) {
		// Nothing is drawn while the hovered entity is dead. The scale pulses between 1.1 and 1.3
		// only while hovering and unlocked.
		if (hovered == null || hovered.getEntity().isAlive()) {
			icon.setTint(locked ? Color.GRAY : Color.WHITE);
			icon.setScale(locked || hovered == null ? 1 : Interpolations.triangleLerp(1.1f, 1.3f, 2));
			icon.draw(batch, this.x, this.y, 0, -1);

			if (!locked && hovered != null) {
				KeyHintRenderer.drawKeyHint(batch, controller, KeyCode.MENU_SELECT, this.x, this.y - 5);
			}
		}
	}

	@Override
	public float getComparisonKey() {
		// A locked cursor uses the screen height as its key instead of y.
		return locked ? ScreenMetrics.getHeight() : y;
	}

	@Override
	public byte getLayer() {
		return 15;
	}

	@Override
	public boolean handlesKeycode(int keycode) {
		return NullInputHandler.consumesKeyTyped(this, keycode);
	}

	@Override
	public void init(BaseScreen screen) {
		super.init(screen);
		// Registering here pairs with the removal in dispose. The start point is random within the
		// clamped bounds.
		InputManager.activateListener(this);
		x = MathUtils.random(MIN_X, MAX_X);
		y = MathUtils.random(MIN_Y, MAX_Y);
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

	public void stop() {
		velocityX = velocityY = 0;
	}

	@Override
	public void controllerConnected(Controller c) {
		NullInputHandler.onControllerAdded(this, c);
	}

	@Override
	public boolean triggerButton(InputEvent event) {
		if (event.getController() == controller) {
			// A press sets the velocity. A release zeroes it only if the axis still moves that
			// way, so pressing right, then releasing left, keeps moving right.
			if (event.matchesKey(KeyCode.MENU_LEFT)) {

				if (event.isPressed() || velocityX == -SPEED) {
					velocityX = event.isPressed() ? -SPEED : 0;
				}
			}
			else if (event.matchesKey(KeyCode.MENU_RIGHT)) {
				if (event.isPressed() || velocityX == SPEED) {
					velocityX = event.isPressed() ? SPEED : 0;
				}
			}

			if (event.matchesKey(KeyCode.MENU_DOWN)) {
				// Down gives a negative y velocity, so y grows upward.
				if (event.isPressed() || velocityY == -SPEED) {
					velocityY = event.isPressed() ? -SPEED : 0;
				}
			}
			else if (event.matchesKey(KeyCode.MENU_UP)) {
				if (event.isPressed() || velocityY == SPEED) {
					velocityY = event.isPressed() ? SPEED : 0;
				}
			}

			// Select and cancel act only on press. Any other event from this controller is
			// consumed by returning true.
			if (event.isPressed()) {
				if (event.matchesKey(KeyCode.MENU_SELECT)) {
					return select(false);
				}
				else if (event.matchesKey(KeyCode.MENU_CANCEL)) {
					return cancel();
				}
			}

			return true;
		}

		return false;
	}

	@Override
	public void update(float delta) {
		if (!locked) {
			if ((velocityX != 0 || velocityY != 0)) {
				// Each axis is clamped separately, so the cursor can slide along an edge.
				x = MathUtils.clamp(x + velocityX * delta, MIN_X, MAX_X);
				y = MathUtils.clamp(y + velocityY * delta, MIN_Y, MAX_Y);
			}
			refreshHover();
		}
	}

	/**
	 * This returns false when not locked. It relies on hovered being non-null while locked, which
	 * select ensures when it locks.
	 */
	public boolean cancel() {
		if (locked) {
			locked = false;
			hovered.setController(null);
			return true;
		}

		return false;
	}

	public void refreshHover() {
		// The hover is rebuilt from scratch each frame. A later containing VocBar replaces an
		// earlier match.
		hovered = null;
		for (Widget l : getScreenAs(BattleScreen.class).getInputListener().getWidgets()) {
			if (l.containsPoint(x, y)) {
				if (l instanceof VocBar) {
					hoverUnit(((VocBar) l).getBattle());
				}
			}
		}

		// Only check the targets if no vocbar is hovered.
		if (hovered == null) {
			for (BattleEntry u : targets) {
				if (u.getController() == null && isHovering(u)) {
					BattleEntity entity = u.getEntity();
					// When targets overlap, the one with the lower comparison key wins.
					if (hovered == null || entity.getComparisonKey() < hovered.getEntity().getComparisonKey()) {
						hovered = u;
					}
				}
			}
		}

	}

	/**
	 * This stops at the first entry that matches the entity. If another controller has claimed it,
	 * hovered is left as it was.
	 */
	public final void hoverUnit(BattleEntity entity) {
		if (entity.isAlive()) {
			for (BattleEntry entry : targets) {
				if (entry.getEntity() == entity) {
					if (entry.getController() == null) {
						hovered = entry;
					}
					break;
				}
			}
		}
	}

	/**
	 * This returns true whenever the cursor is unlocked, even with nothing hovered, so the select
	 * key is consumed. It returns false only if the cursor is already locked.
	 */
	public boolean select(boolean fromUnitClick) {
		if (!locked) {
			if (hovered != null) {
				locked = true;
				hovered.setController(controller);

				if (fromUnitClick || isHovering(hovered)) {
					BattleEntity entity = hovered.getEntity();
					LockOnTracker camera = entity.getBattle().getCamera2();
					x = entity.getPosX() + camera.getOffsetX();
					// Places the cursor over the entity's top, 10 units down, shifted by the
					// camera offset.
					y = entity.getPosY() + entity.getHeight() + camera.getOffsetY() - 10;
				}
			}

			return true;
		}

		return false;
	}

	@Override
	public boolean triggerTouch(TouchEvent event) {
		return NullInputHandler.consumesTouch(this, event);
	}

	@Override
	public void controllerDisconnected(Controller c) {
		NullInputHandler.onControllerRemoved(this, c);
	}

	@Override
	public boolean addButtonTips(ButtonTips tips) {
		return NullInputHandler.consumesAxis(this, tips);
	}

}
