/*
 * Settings entry that shows a warning dialog when activated and, on confirmation, replaces the
 * inventory with its fallback contents.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class DeleteInventoryOption extends SettingsOptionItem 
		implements Dialog2.DialogListener {

	public DeleteInventoryOption(SettingsModel settings, SettingsManager owner) {
		super(settings, owner, 
				OptionMessages.Delete_Inventory, 
				OptionMessages.Delete_Inventory_Warning);
	}
	
	@Override
	public boolean onConfirm(Dialog2 caller) {
		Globals.getInventory().loadFallback();
		// Saving straight after loading the fallback makes the reset persist beyond the in-memory
		// inventory.
		Globals.getInventory().save();
		return true;
	}
	
	@Override
	public void onActivate() {
		String description = OptionMessages.Delete_Inventory_Title.format() + "\n" + 
		         OptionMessages.Delete_Inventory_Warning.format();
		
		getParentScreen().addObject(new MessageDialog(description, this));
	}
}
