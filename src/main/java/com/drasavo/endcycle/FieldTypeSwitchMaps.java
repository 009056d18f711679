/*
 * Lookup tables that turn the ordinal of a constant from two field-type enums into a case number,
 * starting at 1, for code that switches on those enums. Both arrays are sized to their enum's
 * constant count and filled once when the class initialises. Any constant that is not assigned
 * keeps the default 0.
 */
package com.drasavo.endcycle;

import com.google.android.gms.internal.drive.zznm;
import com.google.android.gms.internal.drive.zznr;

public final class FieldTypeSwitchMaps {
    /**
     * Indexed by the ordinal of the first enum. Its eighteen listed constants get numbers 1 to 18
     * in the order shown.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$drive$zznm = new int[zznm.values().length];
    /**
     * Declared final but assigned inside the static block, after the first table is filled. Its
     * nine listed constants get numbers 1 to 9.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$drive$zznr;

    static {
        // Each store sits in its own try. If a listed constant is missing from the enum loaded at
        // run time, the NoSuchFieldError is swallowed and that slot keeps 0, so class
        // initialisation still succeeds.
        try {
            // For example, DOUBLE's slot holds 1, so looking up DOUBLE.ordinal() yields case 1,
            // and FLOAT yields 2.
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznm[zznm.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Sized by the second enum's constant count, so every ordinal of that enum is a valid
        // index.
        $SwitchMap$com$google$android$gms$internal$drive$zznr = new int[zznr.values().length];
        try {
            // The same per-constant try pattern as above; INT yields 1 through MESSAGE yielding 9.
            $SwitchMap$com$google$android$gms$internal$drive$zznr[zznr.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznr[zznr.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznr[zznr.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznr[zznr.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznr[zznr.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznr[zznr.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznr[zznr.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznr[zznr.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$drive$zznr[zznr.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
