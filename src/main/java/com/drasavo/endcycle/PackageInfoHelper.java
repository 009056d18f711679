/*
 * Wraps a Context's PackageManager to look up application info, package info and app labels by
 * package name, each throwing NameNotFoundException for an unknown package. It also checks whether
 * a package belongs to a uid.
 */
package com.drasavo.endcycle;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Used for getting information from packages through the context's package manager.
 */
public class PackageInfoHelper {
	public final Context context;

	public PackageInfoHelper (Context context) {
		this.context = context;
	}

	public ApplicationInfo getApplicationInfo2 (String packageName, int flags) throws PackageManager.NameNotFoundException {
		return this.context.getPackageManager().getApplicationInfo(packageName, flags);
	}

	public PackageInfo getPackageInfo2 (String packageName, int flags) throws PackageManager.NameNotFoundException {
		return this.context.getPackageManager().getPackageInfo(packageName, flags);
	}
	/**
	 * Check that the package and the uid match.
	 */
	@TargetApi (19)
	public final boolean isPackageOfUid (int uid, String packageName) {
		// From KitKat onward the check goes through AppOpsManager.checkPackage, which throws
		// SecurityException on a mismatch; that exception is turned into false.
		if (SdkVersions.isKitKatOrLater()) {
			try {
				AppOpsManager manager = (AppOpsManager) this.context.getSystemService("appops");
				manager.checkPackage(uid, packageName);
				return true;
			} catch (SecurityException e) {
				return false;
			}
		} else {
			// Older versions scan the uid's package names instead; a null package name or a null
			// array gives false.
			String[] packageNames = this.context.getPackageManager().getPackagesForUid(uid);
			if (packageName != null && packageNames != null) {
				for (int index = 0; index < packageNames.length; ++index) {
					if (packageName.equals(packageNames[index])) return true;
				}

			}
			return false;
		}
	}

	public CharSequence getAppLabel (String packageName) throws PackageManager.NameNotFoundException {
		// Flags 0 asks for the plain application info, which is enough to resolve the label.
		return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0x0));
	}
}
