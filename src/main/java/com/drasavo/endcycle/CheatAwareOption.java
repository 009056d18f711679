/*
 * Base for settings entries that work only while the saved progress reports cheating; otherwise
 * the highlight is the disabled colour and activation does nothing. Subclasses put their effect in
 * onCheatEnabled, which onActivate calls only in that state.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.utils.CColor;

public abstract class CheatAwareOption extends SettingsOptionItem {

	public CheatAwareOption(final SettingsModel model, final SettingsManager settings, final LocalizedMessage title,
		final LocalizedMessage description) {
		super(model, settings, title, description);
	}

	@Override
	public CColor getHighlightColor() {
		return Globals.getProgress().isCheating() ? super.getHighlightColor() : Colors.DISABLED;
	}

	@Override
	public void onActivate() {
		if (Globals.getProgress().isCheating()) {
			onCheatEnabled();
		}
	}

	public abstract void onCheatEnabled();

}
