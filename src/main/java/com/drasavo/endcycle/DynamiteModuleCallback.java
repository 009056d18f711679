/*
 * An empty class that implements DynamiteModule.a and adds no members.
 */
package com.drasavo.endcycle;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteModuleCallback implements DynamiteModule.a {}
