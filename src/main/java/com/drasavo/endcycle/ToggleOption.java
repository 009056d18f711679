/*
 * Base for on/off settings entries: subclasses supply the flip and both labels, which are
 * refreshed at construction, on attachment to a screen and after each activation. A menu left or
 * right press toggles the value and plays a select sound; touch input is not handled.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.features.settings.SettingsModel;

public abstract class ToggleOption extends SettingsOptionItem {

	public ToggleOption(SettingsModel settings, SettingsManager manager) {
		super(settings, manager, null, null);
		// This runs inside the constructor, before subclass fields are initialized, so getTitle2
		// and getDescription2 may only use inherited state.
		refreshLabels();
	}

	@Override
	public void setParentScreen(BaseScreen parent) {
		super.setParentScreen(parent);
		refreshLabels();
	}

	@Override
	public void onActivate() {
		toggleValue();
		refreshLabels();
	}

	public void refreshLabels() {
		setTitle(getTitle2());
		setDescription(getDescription2());
	}

	@Override
	public boolean triggerButton(InputEvent event) {
		if (event.isPressed() && (event.matchesKey(KeyCode.MENU_LEFT) || event.matchesKey(KeyCode.MENU_RIGHT))) {
			onActivate();
			getParentScreen().playSound(Sounds.ui_select);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean triggerTouch(TouchEvent event) {
		return false;
	}

	public abstract LocalizedMessage getTitle2();

	public abstract LocalizedMessage getDescription2();

	public abstract void toggleValue();

}
