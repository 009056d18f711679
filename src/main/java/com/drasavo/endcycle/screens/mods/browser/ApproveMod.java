/*
 * Plain holder pairing a mod id with a dedicated string; the no-arg constructor leaves them at 0
 * and null.
 */
package com.drasavo.endcycle.screens.mods.browser;

import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public class ApproveMod {
	public String dedicated;
	public long mod;
	public ApproveMod() {}
	
	public ApproveMod(String dedicated, long mod) {
		this.dedicated = dedicated;
		this.mod = mod;
	}
}
