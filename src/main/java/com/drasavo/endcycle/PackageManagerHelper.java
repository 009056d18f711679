/*
 * Builds the package information helper on the first call and returns the stored one afterwards,
 * whatever context is passed later. The lock keeps concurrent first calls from building two
 * helpers.
 */
package com.drasavo.endcycle;

import android.content.Context;

/**
 * Hands out the package information helper of the application context, made once.
 */
public class PackageManagerHelper {
	public static PackageInfoHelper helper;

	public static synchronized PackageInfoHelper from(Context context) {
		if (helper == null)
			helper = new PackageInfoHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		return helper;
	}
}
