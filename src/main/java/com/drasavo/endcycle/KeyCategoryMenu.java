/*
 * Builds a titled entry for one input profile that lists a binding label for every key code in the
 * given category. The labels follow the enum's declaration order and are each bound to the given
 * input source.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;

public class KeyCategoryMenu extends LocalizedEntry {

	public KeyCategoryMenu(String profileName, InputSource inputGroup, KeyCodeCategory category) {
		super(OptionMessages.Input_Editing, profileName);

		for (KeyCode code : KeyCode.values()) {
			if (code.getCategory() == category) {
				addListener(new KeyBindingLabel(inputGroup, code));
			}
		}
	}

}
