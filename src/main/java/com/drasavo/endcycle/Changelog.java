/*
 * Loads the changelog asset once, when the object is constructed, and exposes its whole text
 * through a public final field and a getter.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.assets.Assets;

public class Changelog {
	
	/** Text of the changelog */
	public final String text;
	
	// ==================================================================================
	
	public Changelog() {
		text = Assets.getHandle("changelog.txt").readString();
	}
	
	// ==================================================================================
	
	public String getText() {
		return text;
	}

}
