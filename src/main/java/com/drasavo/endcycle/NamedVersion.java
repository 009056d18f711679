/*
 * An immutable name and version pair that can be written to an Android Parcel. A version of -1
 * means unset, and in that case getVersion() uses the legacy int instead. equals, hashCode,
 * toString and parcelling all go through getVersion(), so two objects with the same effective
 * version compare equal.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

public class NamedVersion extends ParcelableBase {

    public static final Parcelable.Creator<NamedVersion> CREATOR = new StringIntLongCreator();

    public final String name;

    @Deprecated
    public final int legacyVersion;
    public final long version;

    /**
     * Sets legacyVersion to -1, so getVersion returns version directly, which is -1 when version
     * is also -1.
     */
    public NamedVersion(String name, long version) {
        this.name = name;
        this.version = version;
        this.legacyVersion = -1;
    }

    public NamedVersion(String name, int legacyVersion, long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    /** Falls back to the legacy version when no version is set (-1). */
    public long getVersion() {
        return version == -1 ? legacyVersion : version;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NamedVersion) {
            NamedVersion that = (NamedVersion) o;

            // For example, ("a", 3, -1) and ("a", 3L) both have effective version 3 and are equal;
            // two null names also match.
            return (this.getName() != null && this.getName().equals(that.getName()) || this.getName() == null && that.getName() == null) && this.getVersion() == that.getVersion();
        } else {
            return false;
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(new Object[]{this.getName(), Long.valueOf(this.getVersion())});
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this).add("name", this.getName()).add("version", this.getVersion()).toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int begin = ParcelWriter.beginHeader(out);
        ParcelWriter.writeString(out, 1, this.getName(), false);
        ParcelWriter.writeInt(out, 2, legacyVersion);
        // Field 3 holds the effective version, so an object with only a legacy version writes its
        // legacy value here as well as in field 2.
        ParcelWriter.writeLong(out, 3, this.getVersion());
        ParcelWriter.finishHeader(out, begin);
    }
}
