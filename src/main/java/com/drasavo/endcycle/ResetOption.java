/*
 * A settings entry whose activation opens a MessageDialog showing the delete title and warning,
 * with itself as listener. On confirm it replaces the global progress with a fresh PlayerProgress
 * and then saves it.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.player.progress.PlayerProgress;

/**
 * Deletes the player's progress (not the inventory) after a confirmation.
 */
public class ResetOption extends SettingsOptionItem implements Dialog2.DialogListener {

	public ResetOption(SettingsModel settings, SettingsManager owner) {
		super(settings, owner, OptionMessages.Delete_Progress, OptionMessages.Delete_Progress_Warning);
	}

	@Override
	public boolean onConfirm(Dialog2 dialog) {
		PlayerProgress progress = new PlayerProgress();
		progress.checkNew();
		// Installed globally before saving, so the game reads the fresh progress from now on.
		Globals.setProgress(progress);
		progress.save();
		return true;
	}

	@Override
	public void onActivate() {
		String text = OptionMessages.Delete_Progress_Title.format() + "\n" + OptionMessages.Delete_Progress_Warning.format();
		getParentScreen().addObject(new MessageDialog(text, this));
	}
}
