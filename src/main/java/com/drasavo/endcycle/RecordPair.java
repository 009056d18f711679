package com.drasavo.endcycle;

import android.os.Parcelable;

/**
 * <p> This class is immutable.
 * <p> This class does not support being extended.
 */
public final class RecordPair extends BaseBattleEntity {

    /**
     * Parcelable pair of start and end times with their references. The start must not be -1, and
     * both references must be non-null. The end time is not checked.
     */
    public static final Parcelable.Creator<RecordPair> CREATOR = new DurationRangeCreator();

    public RecordPair(long start, long end, RecordRef startRef, RecordRef endRef) {
        Preconditions.checkArgument(start != -1L);
        Preconditions.checkNotNull(startRef);
        Preconditions.checkNotNull(endRef);
        this.startTime = start;
        this.endTime = end;
        this.startRef = startRef;
        this.endRef = endRef;
    }


    public final RecordRef getStartRef() {
        return startRef;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final RecordRef getEndRef() {
        return endRef;
    }

    /**
     * Returns a boolean defining whether two objects are equal, according to
     * {@link Object#equals}.
     *
     * @param object The object to compare to.
     * @return The boolean value indicating whether this object and {@code object} are deemed equal.
     * @see Object#equals(Object)
     */
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof RecordPair)) return false;
        if(object == this) return true;
        RecordPair durationRange = (RecordPair)object;
        // Compares all four fields, which are the same fields hashCode uses, so equal pairs hash
        // alike.
        return (ObjectUtils.equal(Long.valueOf(startTime), Long.valueOf(durationRange.startTime)) &&
                ObjectUtils.equal(Long.valueOf(endTime), Long.valueOf(durationRange.endTime)) &&
                ObjectUtils.equal(startRef, durationRange.startRef) &&
                ObjectUtils.equal(endRef, durationRange.endRef));
    }

    /**
     * Calculates and returns a hash value so this class can be efficiently held in the various
     * supporting collections, according to {@link Object#hashCode()}.
     *
     * @return The hash value for this object.
     * @see Object#hashCode()
     */
    @Override
    public final int hashCode() {
        return ObjectUtils.hash(Long.valueOf(startTime), Long.valueOf(endTime), startRef, endRef);
    }


    /**
     * Serializes this object, writing all fields to the parcel.
     *
     * @param destination See {@link android.os.Parcelable}.
     * @param flags See {@link android.os.Parcelable}.
     */
    @Override
    public final void writeToParcel(android.os.Parcel destination, int flags) {
        // Fields are written with ids 1 to 4 between beginHeader and finishHeader. Reading them
        // back through CREATOR depends on these ids.
        int header = ParcelWriter.beginHeader(destination);
        ParcelWriter.writeLong(destination, 1, getStartTime());
        ParcelWriter.writeLong(destination, 2, getEndTime());
        ParcelWriter.writeParcelable(destination, 3, getStartRef(), flags, false);
        ParcelWriter.writeParcelable(destination, 4, getEndRef(), flags, false);
        ParcelWriter.finishHeader(destination, header);
    }


    public final long startTime;
    public final long endTime;

    public final RecordRef startRef;
    public final RecordRef endRef;
}
