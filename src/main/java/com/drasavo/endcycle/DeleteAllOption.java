/*
 * Settings option that asks for confirmation in a MessageDialog when activated and, on confirm,
 * resets saved player progress and the inventory.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.player.progress.PlayerProgress;
import com.drasavo.endcycle.player.versus.VsInventory;

public class DeleteAllOption extends SettingsOptionItem implements Dialog2.DialogListener {

	public DeleteAllOption(SettingsModel owner, SettingsManager manager) {
		super(owner, manager, OptionMessages.Delete_All, OptionMessages.Delete_All_Warning);
	}

	@Override
	public boolean onConfirm(Dialog2 dialog) {
		// The new progress runs checkNew, is installed in Globals and then saved; after that the
		// inventory is reset from its fallback and saved.
		PlayerProgress progress = new PlayerProgress();
		progress.checkNew();
		Globals.setProgress(progress);
		progress.save();
		VsInventory inventory = Globals.getInventory();
		inventory.loadFallback();
		inventory.save();
		return true;
	}

	@Override
	public void onActivate() {
		BaseScreen screen = getParentScreen();
		// Title and warning are joined by a newline into one dialog text, and this option listens
		// to the dialog.
		String text = OptionMessages.Delete_All_Title.format() + "\n" + OptionMessages.Delete_All_Warning.format();
		screen.addObject(new MessageDialog(text, this));
	}
}
