/*
 * Parcelable pair of an extras bundle and a feature-version array. They are written inside a
 * header frame with the bundle as field 1 and the array as field 2; reading is left to `CREATOR`.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class FeatureBundleParcel
        extends ParcelableBase
{

    public static final Parcelable.Creator<FeatureBundleParcel> CREATOR = new BundleResultCreator();

    public Bundle extras;
    public NamedVersion[] features;

    public FeatureBundleParcel()
    {
    }

    public FeatureBundleParcel(Bundle extras, NamedVersion[] features)
    {
        this.extras = extras;
        this.features = features;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // The value from `beginHeader` must be handed back to `finishHeader` to close the frame
        // around both fields.
        int content = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeBundle(dest, 1, extras, false);
        ParcelWriter.writeTypedArray(dest, 2, features, flags, false);
        ParcelWriter.finishHeader(dest, content);
    }

}
