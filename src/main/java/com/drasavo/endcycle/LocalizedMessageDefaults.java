/*
 * Static bodies for LocalizedMessage methods, each taking the message as _this. format resolves
 * the text through LocalizationManager with the given arguments.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

public final class LocalizedMessageDefaults {

	public static Class getMessageClass(final LocalizedMessage _this) {
		return _this.getClass();
	}

	public static String format(final LocalizedMessage _this, final Object... args) {
		return LocalizationManager.getMessage(_this, args);
	}
}
