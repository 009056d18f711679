package com.drasavo.endcycle;

import android.content.Intent;

/**
 * Keeps only the package name and the intent; the result code is discarded.
 */
public class IntentResult extends ActivityResult {

	/**
	 * Create a new IntentResult; the integer result code is not used.
	 */
	public IntentResult(int resultCode, String packageName, Intent data) {
		super(packageName, data);
	}
}
