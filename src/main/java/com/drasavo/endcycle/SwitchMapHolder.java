/*
 * Lookup tables that map constants of two enums to small case numbers. BYTE_STRING, MESSAGE and
 * STRING get 1 to 3, and MAP, VECTOR and SCALAR get 1 to 3. Every other ordinal stays 0.
 */
package com.drasavo.endcycle;

import com.google.android.gms.internal.drive.zzkg;
import com.google.android.gms.internal.drive.zzks;

// Ordinal lookup tables for switches over the drive enums
public final class SwitchMapHolder
{
    public static final int[] $SwitchMap$com$google$android$gms$internal$drive$zzks = new int[zzks.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$drive$zzkg;

    static
    {
        // Each entry sits in its own try block, so a constant missing at runtime raises
        // NoSuchFieldError for that entry only, and the rest of the table is still filled.
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zzks[zzks.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zzks[zzks.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zzks[zzks.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$drive$zzkg = new int[zzkg.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zzkg[zzkg.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zzkg[zzkg.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zzkg[zzkg.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
