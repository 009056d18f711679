package com.drasavo.endcycle;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable{
    /**
     * Marker string that stands for a null string.
     */
    static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
