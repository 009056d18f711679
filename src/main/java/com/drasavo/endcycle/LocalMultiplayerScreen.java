/*
 * Lets up to four players, or two in con mode, join by pressing a controller button or tapping,
 * pick a party and confirm. When every joined slot is confirmed and both parties have a player,
 * the start bar slides in, and select or a tap on it opens the battle intro. refreshReadyState
 * rebuilds ready, anyJoined and activeSlots from the slots and runs after each change to them. In
 * con mode, onUpdate also runs two timers: one clears team selections after a ready state has
 * lasted, and one returns an empty screen to the title. goBack releases every controller before
 * switching to nextScreen.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Screen to select the controllers and parties for the local multiplayer
 */
public class LocalMultiplayerScreen extends MenuScreen3 implements EventHandler
{

	/**
	 * One slot per possible player; the length is fixed in the constructor and the parallel
	 * slotViews array matches it index for index.
	 */
	public PlayerSlot[] slots;
	public MenuInputHandler[] slotViews;
	/**
	 * Recomputed by refreshReadyState; ready gates the start text, the slide of the start button
	 * and starting the match.
	 */
	public boolean ready, anyJoined;
	/**
	 * Confirmed active slots in slot order; computeModeName and getPartyAt read from it.
	 */
	public Array<PlayerSlot> activeSlots;
	public BaseScreen nextScreen;

	/**
	 * Capacities of 15 and 20; refreshReadyState returns each to its minimum while its condition
	 * holds, so they only count from the last refresh.
	 */
	public BoundedFloat noPlayerTimer = new BoundedFloat(15F),
			readyTimer = new BoundedFloat(20F);
	/**
	 * onUpdate places the start button at the screen height minus this value, so the button moves
	 * as the value changes.
	 */
	public BoundedFloat titleSlide = new BoundedFloat(0,
			ScreenUtils.getHeight() * 0.5f + 25F,
			ScreenUtils.getHeight() * 6);
	public VocBackground2 startButton;

	public LocalMultiplayerScreen() {
		super("Local Multiplayer", Color.CYAN);
		addObject(createStartButton());
		int slotCount = 4;
		if (GameSettings.getInstance().isConMode()) {
			slotCount = 2;
		}
		slots = new PlayerSlot[slotCount];
		slotViews = new MenuInputHandler[slotCount];
		activeSlots = new Array<>();
		for (int i = 0; i < slots.length; i++) {
			slots[i] = new PlayerSlot(this, i);
			slotViews[i] = new MenuInputHandler(this, slots[i]);
			addObject(slots[i]);
		}
		ready = false;
	}

	public static String getModeName(LocalMultiplayerScreen screen) {
		return screen.computeModeName();
	}

	public void refreshReadyState(){
		anyJoined = false;
		activeSlots.clear();
		int red = 0, blue = 0;
		// This local shadows the field. The loop stops at the first joined slot that is not
		// confirmed, so activeSlots may then hold only the slots before it.
		boolean ready = true;
		for (int i = 0; i < slots.length; i++) {
			PlayerSlot slot = slots[i];
			if (slot.isActive()) {
				anyJoined = true;
				if (!slot.isConfirmed()) {
					ready = false;
					break;
				} else {
					if (slot.getParty() == Party.FRIENDLY) {
						blue++;
					} else {
						red++;
					}
					activeSlots.add(slot);
				}
			}
		}
		// every joined slot has to be confirmed and both parties need a player
		this.ready = ready && (red != 0 && blue != 0);
		// Example: two confirmed slots, one FRIENDLY and one of another party, give blue 1 and red
		// 1, so the screen is ready; three FRIENDLY slots give red 0, so it is not.
		if (this.ready) readyTimer.toMin();
		if (anyJoined) noPlayerTimer.toMin();
	}

	public PlayerSlot[] getSlots() {
		return slots;
	}

	public final VocBackground2 createStartButton() {
		startButton = new VocBackground2(0, ScreenUtils.getHeight(), (byte) 13,
				ScreenUtils.getWidth(), 50F) {
			@Override
			public void draw(DrawBatch batch, float px, float py) {
				super.draw(batch, px, py);
				if (ready) {
					FontDraw.lookup(batch)
							.setX(px + getX() + getWidth() * 0.5F)
							.setY(py + getY() + getHeight() * 0.5F)
							.align(0)
							.font(Fonts.FONT_THICK_WHITED)
							.scale(2F)
							.color(ColorScheme.getHighlight())
							.text("START " + getModeName(LocalMultiplayerScreen.this).toUpperCase());
				}
			}
		};
		startButton.setColor(0F, 0F, 0F, 0.6F);
		return startButton;
	}

	/**
	 * Compares each active slot's party with the first one. FRIENDLY, FRIENDLY, other gives "Voxel
	 * Team Match", two differing slots give "Voxel Match", and matching parties give "Noise
	 * Challenge"; at least one active slot is needed.
	 */
	public final String computeModeName() {
		Party party = getPartyAt(0);
		for (int i = 1; i < activeSlots.size; i++) {
			if (activeSlots.get(i).getParty() != party) {
				return activeSlots.size > 2 ? "Voxel Team Match" : "Voxel Match";
			}
		}
		return "Noise Challenge";
	}

	@Override
	public void onUpdate(float delta) {
		// The button is repositioned only when move reports true.
		if(titleSlide.move(ready, delta)){
			startButton.setY(ScreenUtils.getHeight() - titleSlide.getVal());
		}
		// in con mode the selection resets after the ready timer and an idle screen returns to the title
		if (GameSettings.getInstance().isConMode()) {
			if (ready) {
				// When increase returns false, every team selection is cleared and the state is
				// rebuilt, so players must confirm again.
				if (!readyTimer.increase(delta)) {
					for (int i = 0; i < slots.length; i++) {
						slots[i].setTeamSelected(false);
					}
					refreshReadyState();
				}
			}
			if (!anyJoined) {
				// Needs both a true increase and the timer at its maximum; the title screen gets
				// this screen as its next screen.
				if (noPlayerTimer.increase(delta) && noPlayerTimer.atMax()) {
					switchTo(new TitleScreen().setNextScreen(this), FadeType.FADE_TO_BLACK);
				}
			}
		}
	}

	public void setNextScreen(BaseScreen next){
		this.nextScreen = next;
	}

	public void onControllerDisconnected(Controller controller){
		// A controller that held no slot opens the cancel dialog, except in con mode.
		if(!removeController(controller) && !GameSettings.getInstance().isConMode()){
			onCancel();
		}
	}

	public final boolean hasController(Controller controller) {
		if (controller != null) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i].getController() == controller) return true;
			}
		}
		return false;
	}

	public boolean removeController(Controller controller) {
		if (controller != null) {
			for (int i = 0; i < slots.length; i++) {
				// Controllers are matched by identity; only the first matching slot is cleared,
				// and it also loses its team selection and open state.
				if (slots[i].getController() == controller) {
					slots[i].setController(null);
					slots[i].setTeamSelected(false);
					slots[i].setVocOpen(false);
					refreshReadyState();
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void handle(GameEvent event) {
		InputManager.removeActiveListener(this);
	}

	@Override
	public void onDispose() {
		GameServices.theme.setColor(Colors.DEFAULT);
	}

	@Override
	public void goBack() {
		for (int i = 0; i < slots.length; i++) {
			slots[i].setController(null);
		}
		switchTo(nextScreen, FadeType.FADE_TO_BLACK);
	}

	@Override
	public void show() {
		super.show();
		noPlayerTimer.toMin();
		readyTimer.toMin();
		refreshReadyState();
		addObject(new UnlockRewardScreen());
	}

	public void start(){
		switchTo(new BattleIntroScreen(this), FadeType.FADE_TO_NEXT);
	}

	@Override
	public void onCancel() {
		addObject(new CloseScreenButton("Go to mode select menu?"));
	}

	@Override
	public boolean triggerButton(InputEvent event) {
		if (event.isPressed()) {
			// Cancel frees the slot that holds that controller, or opens the dialog if no slot had
			// it and con mode is off.
			if (event.matchesKey(KeyCode.MENU_CANCEL)) {
				onControllerDisconnected(event.getController());
			} else {
				if (event.isPressed()) {
					// An unknown controller joins the first free slot; a known one can only start
					// the match, with select and only while ready.
					if (hasController(event.getController())) {
						if (event.matchesKey(KeyCode.MENU_SELECT)) {
							if (ready) {
								start();
								return true;
							}
						}
					} else {
						addController(event.getController());
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean triggerTouch(TouchEvent event) {
		if (event.isTouched() && event.isFirstPointer()) {
			if (ready) {
				// Example: at height 720, c is 360, so touches with y between 335 and 385 start
				// the match.
				float c = ScreenUtils.getHeight() * 0.5F;
				// The start bar lies across half the screen height, with a band of 25 on each side.
				if (event.y > c - 25F && event.y < c + 25F) {
					start();
					return true;
				}
			}
			// Every slot gets the click before the state is rebuilt; the touch is still reported
			// as unhandled.
			for (PlayerSlot slot : slots) {
				slot.handleClick(event.x, event.y);
			}
			refreshReadyState();
		}
		return false;
	}

	@Override
	public void hideMenu() {
		super.hideMenu();
		for (int i = 0; i < slots.length; i++) {
			InputManager.removeActiveListener(slotViews[i]);
		}
	}

	@Override
	public void showMenu() {
		super.showMenu();
		for (int i = 0; i < slots.length; i++) InputManager.activateListener(slotViews[i]);
	}

	public void addController(Controller controller) {
		if (controller != null) {
			for (int i = 0; i < slots.length; i++) {
				// Fills the first inactive slot; when all slots are active the controller is
				// ignored.
				if (!slots[i].isActive()) {
					slots[i].setController(controller);
					slots[i].resetJoinTimer();
					refreshReadyState();
					return;
				}
			}
		}
	}

	@Override
	public void controllerDisconnected(Controller controller) {
		removeController(controller);
	}

	/**
	 * The index must be below activeSlots.size, or libGDX Array.get throws.
	 */
	public Party getPartyAt(int index) {
		return activeSlots.get(index).getParty();
	}

}
