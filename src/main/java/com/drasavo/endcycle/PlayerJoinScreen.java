/*
 * Pairs two controllers for a two-player game. The first button press from any controller becomes
 * player 1, and a press from a different controller becomes player 2 and opens a character list
 * that player 2 drives. Picking a character closes the list and passes both controllers and the
 * chosen id to the listener. Cancel steps back one stage at a time: it closes the list, then drops
 * player 2, then player 1, and only with neither held does it set leaveRequested. Only then does
 * end really close the message; otherwise end brings the press prompt back while a controller is
 * missing.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.utils.ID;

public class PlayerJoinScreen extends NonDismissableMessage
{
	public final ControllerPairListener listener;
	public final SelectionOverlay overlay = new SelectionOverlay();

	public CharacterSelectList prompt;
	public Controller player1Controller, player2Controller;
	/**
	 * Set by cancel once no controller is held; without it, the overridden end never closes the
	 * message.
	 */
	public boolean leaveRequested;
	
	public PlayerJoinScreen(ControllerPairListener listener) {
		super(null);
		this.listener = listener;
		this.prompt = new CharacterSelectList(BattleEntities.Fin.getId());
		this.prompt.setCancelable(false);
		this.prompt.setOnSelect(this::confirm);
		showPressPrompt();
	}

	public void confirm(ID id) {
		prompt.hide(getScreen());
		// Calls the superclass end directly, because with both controllers set the override does
		// nothing.
		super.end();
		listener.onControllerPairChanged(player1Controller, player2Controller, id);
	}

	@Override
	public void controllerDisconnected(Controller controller) {
		// Losing player 1 drops both controllers; losing either one closes the list and goes back
		// through end to the press prompt.
		if (controller == player1Controller) {
			player1Controller = null;
			player2Controller = null;
			prompt.hide(getScreen());
			end();
		}else if (controller == player2Controller) {
			player2Controller = null;
			prompt.hide(getScreen());
			end();
		}
		NullInputHandler.onControllerRemoved(this, controller);
	}

	@Override
	public void draw(DrawBatch batch, float px, float py) {
		if (!super.isHidden())
		super.draw(batch, px, py);
		// While the list shows, the batch is dimmed and the list is drawn with a label above it
		// and the overlay on top.
		if (prompt.getVisibility().isVisible()) {
			batch.dim(0.4f);
			FontDraw.lookup(batch)
				.position(prompt.computeX() + prompt.getWidth() * 0.5f, prompt.computeY() + prompt.getHeight())
				.anchor(0, -1)
				.font(Fonts.PICORY_WHITED)
				.text("Player 2 Character:");
			prompt.draw(batch, px, py);
			overlay.draw(batch, px, py);

		}
	}

	@Override
	public void end() {
		// With leaveRequested the message closes, with a controller missing the prompt and state 0
		// return, and with both set nothing happens.
		if (leaveRequested) {
			super.end();
		} else if (player1Controller == null || player2Controller == null) {
			showPressPrompt();
			setState(0);
		}
	}

	@Override
	public void init(BaseScreen screen) {
		super.init(screen);
		prompt.init(screen);
		overlay.attach(prompt);
	}

	@Override
	public boolean isHidden() {
		// The message still counts as shown while the character list is open.
		return super.isHidden() && !prompt.isShowing();
	}

	@Override
	public boolean remove() {
		return super.remove() && !prompt.isShowing();
	}

	@Override
	public void resize(Input.Orientation o, int w, int h) {
		super.resize(o, w, h);
		if (ScreenUtils.isWide()) {
			// Wide screens keep a 200 horizontal margin for the list, others 10.
			prompt.fitSize(w - 200, h - 80.0F, false, true);
		} else {
			prompt.fitSize(w - 10, h - 80.0F, false, true);
		}
		ActorBuilder.wrap(prompt).resetAll().setX(-80.0F);
	}

	@Override
	public void skip() {
		setState(2);
	}

	@Override
	public boolean triggerButton(InputEvent event) {
		// the second player's controller drives the character list while it is open
		if (player2Controller != null) {
			// Events the list consumes end here. The method returns true for every event, so none
			// passes on.
			if (event.getController() == player2Controller && prompt.triggerButton(event)) {
				return true;
			}
		}
		if (event.isPressed()) {
			if (event.matchesKey(KeyCode.MENU_CANCEL)) {
				cancel();
			} else {
				if (player1Controller == null) {
					player1Controller = event.getController();
					skip();
				} else if (player2Controller == null && event.getController() != player1Controller) {
					player2Controller = event.getController();
					prompt.show(getScreen());
					skip();
				}
			}
		}
		return true;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		prompt.update(delta);
		overlay.update(delta);
	}

	public void cancel() {
		if (prompt.isShowing()) {
			player2Controller = null;
			resetPrompt();
		} else if (getState() == 1) {
			if (player2Controller != null) {
				player2Controller = null;
			} else if (player1Controller != null) {
				player1Controller = null;
			} else {
				leaveRequested = true;
			}
			skip();
		}
	}

	public void resetPrompt() {
		prompt.hide(getScreen());
		showPressPrompt();
		setState(0);
	}

	/**
	 * With both controllers set, the display text is left unchanged.
	 */
	public void showPressPrompt() {
		if (player1Controller == null) {
			setDisplay("Press button on Player 1 controller!".toUpperCase());
		} else if (player2Controller == null) {
			setDisplay("Press button on Player 2 controller!".toUpperCase());
		}
	}

}
