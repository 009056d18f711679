/*
 * A modal cursor overlay that moves the object in one slot of a menu to a new position. While open
 * it takes all input. Up and down keys move the cursor. Select moves the item through
 * GameModManager and selects the destination index. Cancel restores the hover to the menu's
 * current selection. Touches feed the scroll panel, tap a row, or track the hovered row. draw
 * shows the moving slot's object bobbing at the cursor row. Confirm, cancel and dispose all set
 * closed, which remove reports so the owner drops the overlay.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;

public class OptionMenu extends BaseScreenObject implements InputListener {

	public final MenuModel menu;
	/** The slot whose object is being moved. */
	public final int slot;

	public int selectedIndex;
	
	// The last touched point
	public float touchX, touchY;
	
	// Whether the cursor is actively visible
	public boolean cursorVisible = true;
	
	// If true, the menu is closed and no longer displayed.
	public boolean closed;

	public OptionMenu(MenuModel menu, int slot) {
		this.menu = menu;
		this.slot = slot;
	}

	@Override public boolean addButtonTips(ButtonTips button_tips) {
		button_tips.add(KeyCode.MENU_CANCEL, KeyMessages.Keys_Menu_Cancel);
		button_tips.add(KeyCode.MENU_SELECT, KeyMessages.Tips_Voc_Move);
		return true;
	}

	@Override public byte getLayer() {
		return 15;
	}

	public void moveCursor(int off) {
		// When indexOffset returns -1, the cursor, hover and visibility stay as they are and no
		// sound plays.
		int off_idx = menu.indexOffset(selectedIndex, off);
		if (off_idx != -1) {
			cursorVisible = true;
			selectedIndex = off_idx;
			menu.setHoverIndex(selectedIndex);
			playSound(Sounds.ui_navigate);
		}
	}

	@Override 
	public void dispose() {
		InputManager.removeActiveListener(this);
		closed = true;
	}

	@Override public void draw(DrawBatch b, float ox, float oy) {
		if (cursorVisible) {
			float x = menu.getColumnX(selectedIndex);
			float y = menu.getRowY(selectedIndex);
			// Negative coordinates from getColumnX or getRowY mean nothing is drawn for this
			// frame.
			if (x >= 0 && y >= 0) {
				float offset = Interpolations.triangleLerpFull(4, 10);
				
				// Draw the slot's object at the cursor with an animated offset
				menu.drawItem(menu.getObjects().get(slot), slot, menu.getAbsoluteX() + x + offset, menu.getAbsoluteY() + y + offset);
			}
		}
	}

	@Override
	public void init(BaseScreen transition) {
		super.init(transition);
		InputManager.activateListener(this);
		// Stick on selected object
		selectedIndex = Math.max(0, menu.getSelectedIndexRaw());
	}

	@Override public boolean remove() {
		return closed;
	}

	@Override public boolean triggerButton(InputEvent e) {
		if (e.isPressed()) {
			if (e.is(KeyCode.MENU_CANCEL)) {
				cancel();
			} else if (e.is(KeyCode.MENU_SELECT)) {
				confirm();
			} else if (e.is(KeyCode.MENU_UP)) {
				moveCursor(-1);
			} else if (e.is(KeyCode.MENU_DOWN)) {
				moveCursor(1);
			}
		}
		// Absorb all input
		return true;
	}

	@Override public boolean triggerTouch(TouchEvent e) {
		
		// Check scroll panel first
		if (menu.getScrollState().handleTouch(e, menu.containsPoint((float) e.x, (float) e.y))) {
			// When the scroll panel takes the touch, the cursor is re-resolved from the last
			// recorded touch point as rows move underneath it.
			updateCursorFromTouch();
		} else if (e.isUp() && e.isTap()) {
			
			// Manual touch
			int i = menu.findIndexAt(e.x, e.y);
			// A tap that hits no row cancels the whole menu instead of being ignored.
			if (i >= 0) {
				selectedIndex = i;
				confirm();
			} else {
				cancel();
			}
		} else {
			
			int i = menu.findIndexAt(e.x, e.y);
			// Hovering off every row hides the cursor but keeps the previous selectedIndex and
			// touch point.
			cursorVisible = i >= 0;
			if (cursorVisible) {
				touchX = e.x;
				touchY = e.y;
				selectedIndex = i;
			}
		}
		
		// Absorbs all input
		return true;
	}
	
	@Override public void update(float dt) {
		// Keep cursor active when scrolling
		ScrollPanel sp = menu.getScrollState();
		// During a scroll or fling the rows move under a still pointer, so the cursor is
		// re-resolved from the stored touch point on each frame.
		if (sp != null && (sp.isScrolling() || sp.isFlinging())) {
			updateCursorFromTouch();
		}
	}

	public void cancel() {
		menu.setHoverIndex(menu.getSelectedIndexRaw());
		closed = true;
		playSound(Sounds.ui_cancel);
	}

	public void confirm() {
		// The object is moved first, then the destination is selected, and only then is the change
		// announced.
		GameModManager.moveMod(slot, selectedIndex);
		menu.selectIndex(selectedIndex);
		Events.notifyChanged();
		closed = true;
		playSound(Sounds.ui_select);
	}

	public void updateCursorFromTouch() {
		int i = menu.findIndexAt(touchX, touchY);
		// A result of -1 means the stored point lies over no row, so the current selection is
		// kept.
		if (i != -1) {
			selectedIndex = i;
		}
	}

	// Pass-through inputs
	@Override public void controllerConnected(Controller controller) { NullInputHandler.onControllerAdded(this, controller); }
	@Override public boolean handlesKeycode(int keycode) { return NullInputHandler.consumesKeyTyped(this, keycode); }
	@Override public void controllerDisconnected(Controller controller) { NullInputHandler.onControllerRemoved(this, controller); }
	@Override public boolean keyDown(int keycode) { return NullInputHandler.consumesKey(this, keycode); }
	@Override public boolean keyUp(int keycode) { return NullInputHandler.consumesKeyUp(this, keycode); }
	@Override public boolean priority() { return NullInputHandler.allowsInput(this); }
}
