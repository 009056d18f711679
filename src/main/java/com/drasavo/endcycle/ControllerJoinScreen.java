/*
 * Message screen that pairs two different controllers and then lets player 2 pick a pack in a
 * JoinDialog. Button presses fill player1Controller first, then player2Controller from a different
 * controller, which opens the dialog. After that only player 2's select, left and right presses
 * reach the dialog, and select passes both controllers and the chosen pack to the listener. Cancel
 * and disconnects clear slots and return to the prompt, and end closes the screen only once
 * backedOut is set.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;

public class ControllerJoinScreen extends NonDismissableMessage {
	
	public final VocSelectionListener listener;
	
	public Controller player1Controller;
	
	public Controller player2Controller;
	
	public JoinDialog joinDialog;
	
	public boolean backedOut;
	
	public ControllerJoinScreen(VocSelectionListener listener) {
		super(null);
		this.listener = listener;
		// Closing on select or cancel is turned off; hiding is done here by triggerButton,
		// handleCancel, restart and controllerDisconnected.
		this.joinDialog = new JoinDialog(Globals.getInventory(), true, true);
		this.joinDialog.setCloseOnSelect(false);
		this.joinDialog.setCloseOnCancel(false);
		showPrompt();
	}
	
	public void controllerDisconnected(Controller controller) {
		if(controller == this.player1Controller) {
			this.player1Controller = null;
			this.end();
		} else if(controller == this.player2Controller) {
			this.player2Controller = null;
			this.joinDialog.hide(this.getScreen());
			this.end();
		}
		
		// Runs for every disconnect, including controllers that hold no slot.
		NullInputHandler.onControllerRemoved(this, controller);
	}
	
	public void draw(DrawBatch batch, float x, float y) {
		if(!super.isHidden()) {
			super.draw(batch, x, y);
		}
		if(this.joinDialog.getVisibility().isVisible()) {
			batch.darken(0.4f);
			FontDraw.lookup(batch)
					.setPosition(joinDialog.x() + joinDialog.getWidth() * 0.5f, joinDialog.y() + joinDialog.getHeight())
					.setRange(0, -1)
					.setFont(Fonts.PICORY_WHITED)
					.draw("Player 2 Pack:");
			joinDialog.draw(batch, x, y - 6f);
		}
	}
	
	public void end() {
		if(this.backedOut) {
			super.end();
		} else if(this.player1Controller == null || this.player2Controller == null) {
			this.showPrompt();
			this.setState(0);
		}
	}
	
	public void init(BaseScreen screen) {
		super.init(screen);
		this.joinDialog.init(screen);
	}
	
	/**
	 * The screen counts as shown, and is not removed, while the join dialog is showing, even if
	 * the message itself is hidden.
	 */
	public boolean isHidden() {
		return super.isHidden() && !joinDialog.isShowing();
	}
	
	public boolean remove() {
		return super.remove() && !joinDialog.isShowing();
	}
	
	public void resize(Input.Orientation orientation, int width, int height) {
		super.resize(orientation, width, height);
		this.joinDialog.resize(orientation, width, height);
		ActorBuilder.wrap(this.joinDialog).resetAll();
	}
	
	public void skip() {
		this.setState(2);
	}
	
	public boolean triggerButton(InputEvent event) {
		if(event.isPressed()) {
			// Cancel is checked first, so it works from any controller and never claims a slot.
			if(event.matchesKey(KeyCode.MENU_CANCEL)) {
				this.handleCancel();
			} else if(this.player1Controller == null) {
				// A controller that already holds the other slot is ignored here and in the player
				// 2 branch below, so the two slots never hold the same controller.
				if(event.getController() != this.player2Controller) {
					this.player1Controller = event.getController();
					this.skip();
				}
			} else if(this.player2Controller == null) {
				if(event.getController() != this.player1Controller) {
					this.player2Controller = event.getController();
					this.joinDialog.show(this.getScreen());
					this.skip();
				}
			} else if(this.player2Controller == event.getController()) {
				if(event.matchesKey(KeyCode.MENU_SELECT)) {
					this.joinDialog.hide(this.getScreen());
					this.listener.onSelected(this.player1Controller, player2Controller, joinDialog.getSelectedPack());
				} else if(event.matchesKey(KeyCode.MENU_LEFT)) {
					joinDialog.getSelector().moveSelection(-1);
				} else if(event.matchesKey(KeyCode.MENU_RIGHT)) {
					joinDialog.getSelector().moveSelection(1);
				}
			}
			
			
		}
		
		// Every event is reported as handled, including releases and presses that change nothing.
		return true;
	}
	
	public void update(float delta) {
		super.update(delta);
		this.joinDialog.update(delta);
	}
	
	/**
	 * With the dialog open, cancel drops player 2 and restarts. In state 1 it removes the most
	 * recent player, or sets backedOut when no one has joined, and then moves to state 2.
	 */
	public void handleCancel() {
		if(this.joinDialog.isShowing()) {
			this.player2Controller = null;
			this.restart();
		} else if(this.getState() == 1) {
			if(player2Controller != null) {
				this.player2Controller = null;
			} else if(player1Controller != null) {
				this.player1Controller = null;
			} else {
				this.backedOut = true;
			}
			
			this.skip();
		}
		
	}
	
	public void restart() {
		this.joinDialog.hide(this.getScreen());
		this.showPrompt();
		this.setState(0);
	}
	
	public void showPrompt() {
		if(this.player1Controller == null) {
			this.setDisplay("Press button on Player 1 controller!".toUpperCase());
		} else if(this.player2Controller == null) {
			this.setDisplay("Press button on Player 2 controller!".toUpperCase());
		}
	}
}
