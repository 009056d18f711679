/*
 * Each constant binds a dotted string key, which the Lombok-generated constructor stores and
 * getKey returns unchanged.
 */
package com.drasavo.endcycle.engine.language.messages;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum Messages implements LocalizedMessage {

	/**
	 * The constant name is the key with its dot replaced by an underscore.
	 */
	General_ToTitleScreen("General.ToTitleScreen"),
	LoadingScreen_loading("LoadingScreen.loading")

	;

	public final String key;

	@Override
	public String getKey() {
		return key;
	}

}
