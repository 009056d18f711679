/*
 * Implements one on-screen battle button whose direction and variant fix its icon, the battle keys
 * it sends, its place on a 32-unit grid and its alternate keys. A touch or left click inside it
 * stores the pointer, registers the button as active listener, sends PRESSED input and sets the
 * touch key state for each key, and restarts pulseTimer. Releasing or sliding that pointer out,
 * seen in triggerTouch, sends RELEASED input instead. update drains pulseTimer while isActive
 * holds, and getColor and draw turn its value into a color blend and a height change. onButton
 * records which physical keys are held.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.engine.input.KeyCode;

public class DirectionButton implements UiElement, InputListener {

	/**
	 * Pointer currently holding the button, or -1 when none; handleTouch sets it and triggerTouch
	 * clears it.
	 */
	public int pressedPointer;
	/**
	 * Pulse level behind the highlight color and drawn height; handleTouch resets it to max and
	 * update drains it.
	 */
	public final SpeedGauge pulseTimer = new SpeedGauge();
	public final AnimatedDrawable background = Colors.buttonBox;
	public final AnimatedDrawable icon;
	/**
	 * direction picks the column (0 left, 1 middle, 2 right, 3 target) and variant the row (0
	 * down, 1 middle, 2 up), as getDrawables, getX and getY read them.
	 */
	public final int direction;
	public final int variant;
	public final BattleEntry screen;
	public final KeyCode[] keys;
	public final KeyCode[] altKeys;
	/**
	 * keyHeld is indexed like keys and altKeyHeld like altKeys; only onButton writes them.
	 */
	public final boolean[] keyHeld;
	public final boolean[] altKeyHeld;

	public DirectionButton(BattleEntry screen, int dir, int type) {
		this.pressedPointer = -1;
		this.screen = screen;
		this.direction = dir;
		this.variant = type;
		this.icon = this.getDrawables().getImage();
		this.keys = this.getKeys();
		this.altKeys = this.getAltKeys();
		// keys must be non-null because its length sizes keyHeld; a null altKeys gives an empty
		// altKeyHeld.
		this.keyHeld = new boolean[this.keys.length];
		this.altKeyHeld = new boolean[this.altKeys == null ? 0 : this.altKeys.length];
	}

	public boolean containsPoint(final int x, final int y) {
		// Left and bottom edges are exclusive, right and top inclusive: for the button at x 5 with
		// width 32, x 5 misses and x 37 hits.
		return this.getX() < x && this.getX() + this.getWidth() >= x && this.getY() < y && this.getY() + this.getHeight() >= y;
	}

	/**
	 * Ten pairs map to an icon and the rest return null; the constructor calls getImage on this
	 * result.
	 */
	public final Drawables getDrawables() {
		if (this.direction == 0) {
			if (this.variant == 0) {
				return Drawables.Move_Left_Down;
			}
			if (this.variant == 1) {
				return Drawables.Move_Left;
			}
			if (this.variant == 2) {
				return Drawables.Move_Left_Up;
			}
		} else if (this.direction == 1) {
			if (this.variant == 0) {
				return Drawables.Move_Down;
			}
			if (this.variant == 1) {
				return Drawables.Move_Turn;
			}
			if (this.variant == 2) {
				return Drawables.Move_Up;
			}
		} else if (this.direction == 2) {
			if (this.variant == 0) {
				return Drawables.Move_Right_Down;
			}
			if (this.variant == 1) {
				return Drawables.Move_Right;
			}
			if (this.variant == 2) {
				return Drawables.Move_Right_Up;
			}
		} else if (this.direction == 3 && this.variant == 0) {
			return Drawables.Move_Target;
		}
		return null;
	}

	public final KeyCode[] getKeys() {
		return keysForDirection(this.direction, this.variant);
	}

	@Override
	public void draw(DrawBatch batch, float px, float py) {
		final Color col = this.getColor();
		batch.setColor(col);
		float x = this.getX();
		float y = this.getY();
		float w = this.getWidth();
		// Only the height follows the pulse, through computeDeviation of the base 32; the width
		// stays fixed.
		float h = this.pulseTimer.computeDeviation(this.getHeight());
		this.background.drawBox(batch, x, y, w, h);
		// Halves RGB on the same Color object getColor returned, so the icon draws darker than the
		// box.
		col.mul(0.5f, 0.5f, 0.5f, 1f);
		// The icon sits centred across the box and half a base height below the box's top edge, so
		// it follows that edge as the height changes.
		FontDraw.lookup(batch)
				.at(x + w * 0.5f, y + h - this.getHeight() * 0.5f)
				.align(0)
				.color(col)
				.drawImage(this.icon);
	}

	/**
	 * Left and right buttons also take up and down as alternates, and up and down buttons take
	 * left and right; every other button has none.
	 */
	public KeyCode[] getAltKeys() {
		if (this.variant == 1 && (this.direction == 0 || this.direction == 2)) {
			return new KeyCode[]{KeyCode.BATTLE_MOVE_UP, KeyCode.BATTLE_MOVE_DOWN};
		}
		if (this.direction == 1 && (this.variant == 0 || this.variant == 2)) {
			return new KeyCode[]{KeyCode.BATTLE_MOVE_LEFT, KeyCode.BATTLE_MOVE_RIGHT};
		}
		return null;
	}

	public float getWidth() {
		// The turn button is twice as wide, 64 units.
		if (this.direction == 1 && this.variant == 1) {
			return this.getHeight() * 2;
		}
		return this.getHeight();
	}

	/**
	 * Columns step by the width from x 5: direction 2 sits at 69, and the target button shares
	 * that column.
	 */
	public float getX() {
		if (this.direction == 1 && this.variant == 1) {
			return 5f;
		}
		if (this.direction == 3 && this.variant == 0) {
			return 5 + this.getWidth() * 2;
		}
		return 5 + this.getWidth() * this.direction;
	}

	/**
	 * Rows are 32 apart from y 10, so variant 2 sits at 74; the turn and target buttons use
	 * (int)(32 * 3.4) = 108, giving y 118.
	 */
	public float getY() {
		// The turn and target buttons sit above the directional pad
		return 10f + ((this.direction == 1 && this.variant == 1 || this.direction == 3) ? ((int)(this.getHeight() * 3.4f)) : (this.getHeight() * this.variant));
	}

	/**
	 * True while the pulse exceeds 0.5, while any alternate key is held, or while no pointer holds
	 * the button and some key is not held; otherwise a pulse drained to exactly 0 is restarted at
	 * max before returning false.
	 */
	public final boolean isActive() {
		if (this.pulseTimer.getValue() > 0.5f) {
			return true;
		}
		for (int i = 0; i < this.altKeyHeld.length; ++i) {
			if (this.altKeyHeld[i]) {
				return true;
			}
		}
		for (int i = 0; i < this.keyHeld.length; ++i) {
			if (!this.keyHeld[i] && this.pressedPointer == -1) {
				return true;
			}
		}
		if (this.pulseTimer.getValue() == 0f) {
			this.pulseTimer.resetToMax();
		}
		return false;
	}

	@Override
	public boolean isHidden() {
		// Only the target button hides, and only when the battle is not running and is not a
		// practice battle.
		return this.direction == 3 && !this.screen.getBattle().isRunning() && !(this.screen.getBattle() instanceof PracticeBattleScreen);
	}

	@Override
	public boolean triggerTouch(final TouchEvent event) {
		// Handles only the pointer stored by handleTouch, and consumes each of its events,
		// including moves that stay inside.
		if (event.pointer == this.pressedPointer) {
			if (event.isReleased() || !this.containsPoint(event.x, event.y)) {
				this.pressedPointer = -1;
				// Releases its listener registration before the RELEASED keys go out, mirroring
				// the order in handleTouch.
				InputManager.removeActiveListener(this);
				for (KeyCode key : this.keys) {
					TouchControls.sendInput(this.screen, new KeyInput(key, InputType.RELEASED));
					InputManager.touchEvents.setKeyState(key, false);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void update(float delta) {
		if (this.isActive()) {
			this.pulseTimer.drain(delta);
		}
	}

	@Override
	public boolean handleTouch(final TouchEvent event) {
		// Starts on a touch-down or a mouse-down with button 0 inside the bounds.
		if (this.containsPoint(event.x, event.y) && (event.isTouchDown() || (event.getButton() == 0 && event.isMouseDown()))) {
			this.pressedPointer = event.pointer;
			InputManager.activateListener(this);
			for (KeyCode key : this.keys) {
				TouchControls.sendInput(this.screen, new KeyInput(key, InputType.PRESSED));
				InputManager.touchEvents.setKeyState(key, true);
			}
			this.pulseTimer.resetToMax();
		}
		// Always returns false, so the event stays available to other handlers.
		return false;
	}

	@Override
	public void onButton(InputEvent event) {
		// Each held flag takes the pressed state of the latest event matching its key.
		for (int i = 0; i < this.keys.length; ++i) {
			if (event.matchesKey(this.keys[i])) {
				this.keyHeld[i] = event.isPressed();
			}
		}
		if (this.altKeys != null) {
			for (int i = 0; i < this.altKeys.length; ++i) {
				if (event.matchesKey(this.altKeys[i])) {
					this.altKeyHeld[i] = event.isPressed();
				}
			}
			boolean altActive = false;
			for (int i = 0; i < this.altKeyHeld.length; ++i) {
				if (this.altKeyHeld[i]) {
					altActive = true;
					break;
				}
			}
			if (altActive) {
				return;
			}
		}
		boolean active = true;
		for (int i = 0; i < this.keyHeld.length; ++i) {
			if (!this.keyHeld[i]) {
				active = false;
				break;
			}
		}
		if (active) {
			return;
		}
	}

	/**
	 * Corner cells give two keys, such as (0, 0) giving left and down; edge cells give one, (1, 1)
	 * gives turn, (3, 0) gives analyze, and other pairs give null.
	 */
	public static KeyCode[] keysForDirection(final int direction, final int variant) {
		if (direction == 1 && variant == 1) {
			return new KeyCode[]{KeyCode.BATTLE_TURN};
		}
		if (direction != 1 && variant != 1) {
			if (direction == 0 && variant == 0) {
				return new KeyCode[]{KeyCode.BATTLE_MOVE_LEFT, KeyCode.BATTLE_MOVE_DOWN};
			}
			if (direction == 2 && variant == 2) {
				return new KeyCode[]{KeyCode.BATTLE_MOVE_RIGHT, KeyCode.BATTLE_MOVE_UP};
			}
			if (direction == 0 && variant == 2) {
				return new KeyCode[]{KeyCode.BATTLE_MOVE_LEFT, KeyCode.BATTLE_MOVE_UP};
			}
			if (direction == 2 && variant == 0) {
				return new KeyCode[]{KeyCode.BATTLE_MOVE_RIGHT, KeyCode.BATTLE_MOVE_DOWN};
			}
			if (direction == 3 && variant == 0) {
				return new KeyCode[]{KeyCode.BATTLE_ANALYZE};
			}
		} else {
			if (direction == 0) {
				return new KeyCode[]{KeyCode.BATTLE_MOVE_LEFT};
			}
			if (direction == 2) {
				return new KeyCode[]{KeyCode.BATTLE_MOVE_RIGHT};
			}
			if (variant == 0) {
				return new KeyCode[]{KeyCode.BATTLE_MOVE_DOWN};
			}
			if (variant == 2) {
				return new KeyCode[]{KeyCode.BATTLE_MOVE_UP};
			}
		}
		return null;
	}

	public Color getColor() {
		final Color col = ColorScheme.temp.set(Colors.buttonColor);
		// The blend factor is the pulse doubled and capped at 1: a pulse of 0.25 gives halfway,
		// 0.5 or more gives the full active color.
		return col.lerp(Colors.buttonActiveColor, Math.min(1.0f, this.pulseTimer.getValue() * 2.0f));
	}

	/**
	 * This and the following input callbacks forward to NullInputHandler helpers, passing this
	 * button.
	 */
	@Override
	public void controllerConnected(Controller controller) {
		NullInputHandler.onControllerAdded(this, controller);
	}

	@Override
	public boolean handlesKeycode(int keycode) {
		return NullInputHandler.consumesKeyTyped(this, keycode);
	}

	@Override
	public boolean addButtonTips(ButtonTips buttonTips) {
		return NullInputHandler.consumesAxis(this, buttonTips);
	}

	@Override
	public void controllerDisconnected(Controller controller) {
		NullInputHandler.onControllerRemoved(this, controller);
	}

	/**
	 * Base size from which width, position and drawn height all derive.
	 */
	public float getHeight() {
		return 32;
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
