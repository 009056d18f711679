/*
 * Input layer over a campaign map screen for stepping between mission nodes and starting the
 * selected one. Keys move by one to the right or left, and select calls confirm. On touch, a
 * horizontal swipe of more than 40 units moves, a tap on an edge strip moves, and a tap on the
 * node confirms. draw shows pulsing arrow columns on a side only when a node exists in that
 * direction. confirm asks the screen to start a battle, plays an error sound if that fails, and
 * otherwise clears the node's score and keeps the mission so show() can apply its score later.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.player.progress.MissionScore;

public class MissionSelector implements InputScreen {
	public final Drawable arrowLeft = Drawables.arrow_left.get().setTint(Colors.arrowTint);
	public final Drawable arrowRight = Drawables.arrow_right.get().setTint(Colors.arrowTint);
	public final CampaignMapScreen screen;
	/**
	 * Tracks the drag that starts from the first pointer's touch-down.
	 */
	public final DragTracker swipe = new DragTracker();
	/**
	 * Null until confirm starts a battle; then it is read by show().
	 */
	public CampaignBattle selectedMission;
	
	public MissionSelector(CampaignMapScreen screen) {
		this.screen = screen;
	}
	
	public void confirm() {
		CampaignBattle mission = screen.startBattle(false);
		
		// A null result means the battle could not be started.
		if (mission == null) 
			screen.playSound(Sounds.ui_error);
		else {
			// The cast picks the setScore(MissionScore) overload for the null argument.
			screen.getSelectedNode().setScore((MissionScore) null);
			selectedMission = mission;
		}
	}
	
	@Override
	public boolean addButtonTips(ButtonTips buttonTips) {
		buttonTips.add(KeyCode.MENU_SELECT, MenuMessages.Battle_Start);
		buttonTips.add(KeyCode.MENU_CANCEL, KeyMessages.Tips_Exit);
		
		return false;
	}
	
	public void move(int direction) {
		screen.moveSelection(direction);
	}
	
	@Override
	public void draw(DrawBatch batch, float x, float y) {
		int cur = screen.getSelectedIndex();
		int len = screen.getNodes().size();
		float trans = Interpolations.triangleLerp(0, 5f, 2f);
		float ay = screen.getOffsetY() + screen.getNodeHeight() * 0.5f;
		float gap = screen.getNodeWidth() + 10f;
		// Left edge of the gap around the centred node. For example, screen width 800 and node
		// width 200 give gap 210 and width 295, so the arrows sit near x 295 and x 505.
		float width = 0.5F * (ScreenMetrics.getWidth() - gap);
		
		// Left arrows appear only after the first node, as three copies at ay and 50 units above
		// and below it.
		if (cur > 0) {
			arrowLeft.draw(batch, width - trans, ay, 0, 0);
			arrowLeft.draw(batch, width - trans, ay + 50f, 0, 0);
			arrowLeft.draw(batch, width - trans, ay - 50f, 0, 0);
		}
		
		// The increment turns the check into "is there a next node". For example, len 5 and cur 4
		// gives 5, so no right arrow is drawn.
		cur++;
		
		if (cur < len) {
			arrowRight.draw(batch, width + gap + trans, ay, 0, 0);
			arrowRight.draw(batch, width + gap + trans, ay + 50f, 0, 0);
			arrowRight.draw(batch, width + gap + trans, ay - 50f, 0, 0);
		}
	}

	@Override
	public float getComparisonKey() {
		// Sorts one unit above the map screen within the same layer.
		return screen.getComparisonKey() + 1f;
	}

	@Override
	public byte getLayer() {
		return screen.getLayer();
	}

	@Override
	public void show() {
		if (selectedMission != null)
			screen.applyScore(selectedMission.getScore());
	}
	
	@Override
	public boolean triggerButton(InputEvent event) {
		// Only press events act. Select confirms but still returns false, leaving the event
		// unconsumed.
		if (event.isPressed()) {
			if (event.matchesKey(KeyCode.MENU_RIGHT) || event.matchesKey(KeyCode.MENU_SWITCH_RIGHT)) {
				move(1);
				return true;
			} else if (event.matchesKey(KeyCode.MENU_LEFT) || event.matchesKey(KeyCode.MENU_SWITCH_LEFT)) {
				move(-1);
				return true;
			} else if (event.matchesKey(KeyCode.MENU_SELECT))
				confirm();
		}
		
		return false;
	}
	
	@Override
	public boolean triggerTouch(TouchEvent event) {
		if (event.isDown() && event.isFirstPointer()) 
			swipe.press(event.x, event.y);
		if (event.isMoved() && swipe.isPressed()) {
			// The snap uses the delta accumulated up to the previous event, because drag() records
			// the new position only afterwards.
			screen.lockAndSnap(swipe.getDeltaX());
			swipe.drag(event.x, event.y);
		}
		if (event.isUp()) {
			screen.unlock();
			swipe.release();

			if (swipe.isDragging()) {
				float dx = swipe.getDeltaX();
				
				// A negative dx (finger moved left) of more than 40 goes to the next node, for
				// example -55 gives move(1). Drags within plus or minus 40 do nothing and return
				// false.
				if (dx < -40) {
					move(1);
					return true;
				} else if (dx > 40) {
					move(-1);
					return true;
				}
			} else {
				float w = screen.getNodeWidth();
				float h = screen.getNodeHeight();
				float ox = screen.getOffsetX();
				float oy = screen.getOffsetY();
				
				// The edge strips are tested before the node rectangle, so a tap in an area both
				// cover moves the selection rather than confirming.
				if (event.hitTest(0, oy, ox + 10f, h)) {
					move(-1);
					return true;
				} else if (event.hitTest(ox + w - 10f, oy, ScreenMetrics.getWidth() + 10 - w - ox, h)) {
					move(1);
					return true;
				} else if (event.hitTest(ox, oy, w, h)) {
					confirm();
					return true;
				}
			}
		}
		
		return false;
	}

	@Override
	public void controllerConnected(Controller controller) {
		NullInputHandler.onControllerAdded(this, controller);
	}

	@Override
	public void controllerDisconnected(Controller controller) {
		NullInputHandler.onControllerRemoved(this, controller);
	}

	@Override
	public boolean handlesKeycode(int keycode) {
		return NullInputHandler.consumesKeyTyped(this, keycode);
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
	public void dispose() {
		NotificationHooks.dispose(this);
	}

	@Override
	public String getName() {
		return NotificationHooks.getName(this);
	}

	@Override
	public void hide(BaseScreen transition) {
		NotificationHooks.hide(this, transition);
	}

	@Override
	public void init(BaseScreen transition) {
		NotificationHooks.init(this, transition);
	}

	@Override
	public boolean isHidden() {
		return NotificationHooks.isHidden(this);
	}

	@Override
	public boolean priority() {
		return NullInputHandler.allowsInput(this);
	}

	@Override
	public boolean remove() {
		return NotificationHooks.isPersistent(this);
	}

	@Override
	public void resize(Input.Orientation orientation, int width, int height) {
		NotificationHooks.resize(this, orientation, width, height);
	}

	@Override
	public void show(BaseScreen transition) {
		NotificationHooks.show(this, transition);
	}
	
	@Override
	public void update(float dt) {
		EffectUtils.apply(this, dt);
	}
}
