/*
 * A fixed 40 by 20 corner button labeled Skip that invokes the battle's skip action. Its
 * visibility is recomputed from canSkip on init and on each update, calling show or hide only when
 * the state differs. It registers as an input listener on init and answers touches only while
 * showing; other input goes through NullInputHandler. When key icons are visible, a pause-key hint
 * is drawn before the label.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;

/** A "Skip" button that is only shown while the battle allows skipping. */
public class SkipButton extends Button implements InputListener {

	public final CampaignBattle menu;

	public SkipButton(CampaignBattle menu) {
		this.menu = menu;
		
		setAlignment(Alignment.CORNER).setAnchorX(1).setAnchorY(1);
		setOffsetX(5f).setOffsetY(-5f);
		setWidth(40f).setHeight(20f);
		
		setText("Skip");
		setInteractive(true).setAction(menu::skip);
	}
	
	public final void syncVisibility() {
		boolean shouldShow = menu.canSkip();
		// Comparing with the current state first avoids calling show or hide on every frame when
		// nothing has changed.
		if (shouldShow != isShowing()) {
			if (shouldShow) {
				show(getScreen());
			} else {
				hide(getScreen());
			}
		}
	}

	@Override public void drawLabel(LabelBuilder fb, String label) {
		if (KeyIcons.isVisible()) {
			KeyHintRenderer.drawKeyHint(fb.getRegion(), KeyCode.BATTLE_PAUSE, fb.getX() - 11, fb.getY());
			// The hint sits 11 units left of the label start, and the label is then shifted 7
			// units right.
			fb.translateX(7);
		}
		super.drawLabel(fb, label);
	}

	@Override public void dispose() {
		NotificationHooks.dispose(this);
		InputManager.removeListener(this);
	}

	@Override public void draw(DrawBatch b, float ox, float oy) {
		// The ox and oy passed in are ignored, so the button keeps its own anchored corner
		// position.
		super.draw(b, 0, 0);
	}

	@Override public void init(BaseScreen transition) {
		InputManager.addListener(this);
		syncVisibility();
		super.init(transition);
	}

	@Override public boolean triggerTouch(TouchEvent e) {
		// While hidden it returns false, leaving the touch unconsumed for other listeners.
		return isShowing() && handleTouch(e);
	}

	@Override public void update(float dt) {
		syncVisibility();
		super.update(dt);
	}

	// Pass-through inputs
	@Override public void controllerConnected(Controller controller) { NullInputHandler.onControllerAdded(this, controller); }
	@Override public boolean handlesKeycode(int keycode) { return NullInputHandler.consumesKeyTyped(this, keycode); }
	@Override public boolean addButtonTips(ButtonTips button_tips) { return NullInputHandler.consumesAxis(this, button_tips); }
	@Override public void controllerDisconnected(Controller controller) { NullInputHandler.onControllerRemoved(this, controller); }
	@Override public boolean keyDown(int keycode) { return NullInputHandler.consumesKey(this, keycode); }
	@Override public boolean keyUp(int keycode) { return NullInputHandler.consumesKeyUp(this, keycode); }
	@Override public boolean priority() { return NullInputHandler.allowsInput(this); }
	@Override public boolean triggerButton(InputEvent e) { return NullInputHandler.consumesButton(this, e); }
}
