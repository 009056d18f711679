/*
 * Plain holder pairing a dedicated string with a search string; the no-arg constructor leaves both
 * null.
 */
package com.drasavo.endcycle.screens.mods.browser;

import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public class GetMods {
	public String dedicated;
	public String search;
	
	public GetMods() {
	}
	
	public GetMods(String dedicated, String search) {
		this.dedicated = dedicated;
		this.search = search;
	}
}
