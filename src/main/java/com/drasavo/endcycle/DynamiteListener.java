/*
 * Final class with no members that implements DynamiteModule.a.
 */
package com.drasavo.endcycle;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteListener implements DynamiteModule.a {}
