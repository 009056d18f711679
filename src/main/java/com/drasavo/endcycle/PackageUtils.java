/*
 * Package checks: isEnabled is fixed to false, and isPackageStopped reads the stopped flag from
 * the package's ApplicationInfo.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static boolean isEnabled() {
        return false;
    }

    public static boolean isPackageStopped(Context context, String pkgName) {
        "com.google.android.gms".equals(pkgName);
        try {
            ApplicationInfo pkg = PackageManagerHelper.from(context).getApplicationInfo2(pkgName, 0);
            // 0x200000 is ApplicationInfo.FLAG_STOPPED
            return (pkg.flags & 2097152) != 0;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached only when the lookup throws NameNotFoundException, so an absent package counts
        // as not stopped.
        return false;
    }
}
