/*
 * Runs the settings screen inside the Robolectric host that ModeRun starts, pressing keys and
 * controller buttons. It checks both the live values and what GameSettings and DefaultInputSource
 * read back from storage. Every press is followed by 30 host frames so menus finish animating
 * before the next check. openSettings passes the opening screen with SPACE and opens the Settings
 * entry. leave then backs out, answers the save dialog by its position and waits for
 * PostLogoScreen, so stored state is read only after the screen has been left.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	ModeRun run;

	/** Presses a key, then lets the menus animate. */
	void press(int key) throws Exception {
		ModeRun.press(key);
		for (int i = 0; i < 30; i++) run.host.frame();
	}

	SettingsScreen openSettings() throws Exception {
		run = new ModeRun();
		ModeRun.press(Input.Keys.SPACE);
		return run.open("Settings", SettingsScreen.class);
	}

	/** Leaves the settings with a change to save: the dialog asks, the answer is chosen with select. */
	void leave(int answer) throws Exception {
		// Answer 0 is the first choice, which saves; answer 1 is the second, which the revert test
		// relies on. Each DOWN moves one choice.
		press(Input.Keys.BACK);
		assertNotNull("Save settings?", BaseScreen.getCurrent().findObject(SaveSettingsDialog.class));
		for (int i = 0; i < answer; i++) press(Input.Keys.DOWN);
		press(Input.Keys.SPACE);
		run.await(PostLogoScreen.class);
	}

	@Test
	public void aVolumeChangedInTheSettingsIsAppliedAndSaved() throws Exception {
		openSettings();
		// LEFT on the first entry lowers the music volume one step to 0.875, and the change is
		// live in GameServices before anything is saved.
		press(Input.Keys.LEFT);
		assertEquals(0.875f, GameServices.instance.getMusicVolume(), 0);

		leave(0);
		// Both the stored settings, read through loadSaved, and the singleton hold the saved
		// value.
		assertEquals(0.875f, GameSettings.instance.loadSaved().getMusicVolume(), 0);
		assertEquals(0.875f, GameSettings.getInstance().getMusicVolume(), 0);
	}

	@Test
	public void revertingRestoresTheSavedSettings() throws Exception {
		openSettings();
		// DOWN moves to the second entry, whose LEFT lowers the sound effects volume.
		press(Input.Keys.DOWN);
		press(Input.Keys.LEFT);
		assertEquals(0.875f, GameSettings.getInstance().getSoundEffectsVolume(), 0);

		leave(1);
		// Reverting puts the saved 1 back both in the settings and in SoundManager's live volume.
		assertEquals(1, GameSettings.getInstance().getSoundEffectsVolume(), 0);
		assertEquals(1, SoundManager.getVolume(), 0);
	}

	@Test
	public void aSubMenuOptionIsSavedWithTheSettingsAndReadByTheGame() throws Exception {
		openSettings();
		// Accessibility (the sixth entry), then its third, battle shake.
		for (int i = 0; i < 5; i++) press(Input.Keys.DOWN);
		press(Input.Keys.SPACE);
		press(Input.Keys.DOWN);
		press(Input.Keys.DOWN);
		press(Input.Keys.SPACE);
		// Cancel goes up to the root first.
		press(Input.Keys.BACK);
		assertTrue(BaseScreen.getCurrent() instanceof SettingsScreen);

		leave(0);
		// Both the running settings and the stored ones read the option as off after the save.
		assertFalse(GameSettings.getInstance().isBattleShaking());
		assertFalse(GameSettings.instance.loadSaved().isBattleShaking());
	}

	@Test
	public void aControllerButtonRemappedInTheSettingsIsUsedAndSaved() throws Exception {
		// A pad proxy named Pad whose equals is identity and whose hashCode is fixed at 7, so it
		// can serve as a map key. Every other call gets false, 0f or null.
		Controller pad = (Controller) Proxy.newProxyInstance(Controller.class.getClassLoader(), new Class<?>[]{Controller.class},
				(p, m, args) -> m.getName().equals("getName") ? "Pad" : m.getName().equals("equals") ? p == args[0]
						: m.getName().equals("hashCode") ? 7 : m.getReturnType() == boolean.class ? false : m.getReturnType() == float.class ? 0f : null);
		openSettings();
		// Input, then Controller Controls (after button tips and vibrations on a phone).
		press(Input.Keys.DOWN);
		press(Input.Keys.DOWN);
		press(Input.Keys.SPACE);
		press(Input.Keys.DOWN);
		press(Input.Keys.DOWN);
		press(Input.Keys.SPACE);
		assertNotNull(BaseScreen.getCurrent().findObject(ControllerRemapPrompt.class));
		// Pad button 3 answers the remap prompt; the SPACE presses below then walk the binding
		// menu it leads to.
		padPress(pad, 3);
		// The pad's binding menu: menu keys, then the first of them (menu up), then the button to add.
		press(Input.Keys.SPACE);
		press(Input.Keys.SPACE);
		assertNotNull(BaseScreen.getCurrent().findObject(ControllerMappingPrompt.class));
		padPress(pad, 8);

		// An event built from the pad and button 8 must already match MENU_UP, so the new binding
		// is live before anything is saved.
		InputEvent event = new InputEvent();
		event.setAll(pad, 8, InputType.PRESSED);
		assertTrue(event.matchesKey(KeyCode.MENU_UP));

		// Four BACKs leave the menus and the settings; the wait makes sure the hub is reached
		// before the stored bindings are read.
		for (int i = 0; i < 4; i++) press(Input.Keys.BACK);
		run.await(PostLogoScreen.class);
		// A fresh source for the same pad loads the stored mapping, so the match comes from
		// storage and not from the running state.
		DefaultInputSource saved = new DefaultInputSource(pad);
		saved.load();
		assertTrue(saved.matches(KeyCode.MENU_UP, 8));
	}

	/**
	 * Calls buttonDown then buttonUp on every listener Controllers holds, as a real pad delivers
	 * them, then runs 30 frames as press does.
	 */
	void padPress(Controller pad, int button) throws Exception {
		for (ControllerListener listener : Controllers.getListeners()) {
			listener.buttonDown(pad, button);
			listener.buttonUp(pad, button);
		}
		for (int i = 0; i < 30; i++) run.host.frame();
	}
}
