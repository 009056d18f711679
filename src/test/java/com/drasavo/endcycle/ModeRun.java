/*
 * Drives the game through a GameHost for tests: the constructor renders frames until
 * PostLogoScreen, the hub, is current, and open selects a hub button by its label and then waits
 * for the mode's screen. battle waits until a battle screen has reached STATE_IN_BATTLE. Every
 * wait goes through frames, which renders up to 3000 frames and fails the test if the condition
 * still does not hold. Keys go straight to InputManager as press and release events, so a press
 * acts without a frame being rendered in between.
 */
package com.drasavo.endcycle;

import android.app.Instrumentation;

import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * A mode played in the game on its Android host (use it under RobolectricTestRunner): the game runs to the hub,
 * a mode opens through the hub's button, and frames run until what the test waits for.
 */
public class ModeRun {
	public final GameHost host;

	public ModeRun() throws Exception {
		host = new GameHost();
		frames(() -> BaseScreen.getCurrent() instanceof PostLogoScreen);
	}

	/**
	 * The Play account buys the full version (the billing stand-in's test call); the game finds the purchase when
	 * Android resumes it, as it does after a purchase made elsewhere.
	 */
	public static void buyFullVersion(GameHost host) throws Exception {
		// The purchase is added before the activity is resumed, so it is already there when the
		// resume runs; the frame afterwards lets the game act on it.
		BillingService.addPurchase(new Purchase("{\"productId\": \"fullversion\", \"purchaseToken\": \"full\", \"purchaseState\": 1}", null));
		new Instrumentation().callActivityOnResume(host.activity);
		host.frame();
	}

	/** Renders frames until the condition holds; fails after 3000. */
	public void frames(BooleanSupplier until) throws Exception {
		for (int i = 0; i < 3000 && !until.getAsBoolean(); i++) {
			host.frame();
		}
		// The condition is checked once more after the loop, so one that turns true on the last
		// frame still passes; the message names the screen the run stopped on.
		assertTrue("timed out on " + BaseScreen.getCurrent(), until.getAsBoolean());
	}

	/** As frames, pressing select whenever battle rewards wait for it. */
	public void framesPastRewards(BooleanSupplier until) throws Exception {
		frames(() -> {
			// This check runs on every frame, so each rewards overlay gets a SPACE press, and the
			// caller's condition is evaluated only after that press.
			if (BaseScreen.getCurrent().findObject(BattleRewardsOverlay.class) != null) {
				press(Input.Keys.SPACE);
			}
			return until.getAsBoolean();
		});
	}

	public static void press(int key) {
		// Press and release are dispatched back to back with no frame between them.
		key(key, true);
		key(key, false);
	}

	public static void key(int key, boolean down) {
		InputManager.dispatchButton(new InputEvent(key, down ? InputType.PRESSED : InputType.RELEASED));
	}

	/** Opens a mode with its button on the hub, and runs until the mode's screen shows. */
	public <T extends BaseScreen> T open(String title, Class<T> screen) throws Exception {
		PostLogoScreen hub = (PostLogoScreen) BaseScreen.getCurrent();
		// Every button whose label matches is selected, not only the first; a title with no match
		// selects nothing, and await then times out.
		for (MessageButton button : hub.buttons) {
			if (title.equals(button.getLabel())) {
				button.select();
			}
		}
		return await(screen);
	}

	public <T extends BaseScreen> T await(Class<T> screen) throws Exception {
		frames(() -> screen.isInstance(BaseScreen.getCurrent()));
		return screen.cast(BaseScreen.getCurrent());
	}

	/** Runs until a battle of the given kind has started. */
	public <T extends BattleScreen> T battle(Class<T> type) throws Exception {
		frames(() -> type.isInstance(BaseScreen.getCurrent()) && ((BattleScreen) BaseScreen.getCurrent()).isState(BattleScreen.STATE_IN_BATTLE));
		return type.cast(BaseScreen.getCurrent());
	}

	public static void defeat(BattleScreen battle, Party party) {
		// The loop walks a copy made by EntityList, not battle.getEntities() itself, while
		// killEntity runs; dead entities and those of other parties are left alone.
		for (BattleEntity entity : new EntityList(battle.getEntities())) {
			if (entity.getParty() == party && entity.isAlive()) {
				battle.killEntity(entity);
			}
		}
	}
}
