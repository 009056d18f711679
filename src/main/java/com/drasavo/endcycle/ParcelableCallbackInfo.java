/*
 * A Parcelable record holding a version number, a callback binder, a ConnectionResult and two
 * flags. The shorter constructors set version 1, a null binder and both flags to false. The int
 * constructor wraps the code in a ConnectionResult with a null second argument. writeToParcel
 * writes the five fields under ids 1 to 5 inside a header.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableCallbackInfo extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableCallbackInfo> CREATOR = new ParcelableCallbackInfoCreator();
    public final int version;
    public IBinder callbackBinder;
    public ConnectionResult status;
    public boolean ready;
    public boolean finished;

    public ParcelableCallbackInfo(int version, IBinder callbackBinder, ConnectionResult status, boolean ready, boolean finished) {
        this.version = version;
        this.callbackBinder = callbackBinder;
        this.status = status;
        this.ready = ready;
        this.finished = finished;
    }

    public ParcelableCallbackInfo(ConnectionResult status) {
        this(1, (IBinder)null, status, false, false);
    }

    public ParcelableCallbackInfo(int code) {
        this(new ConnectionResult(code, null));
    }

    public AccountAccessor getCallbackInterface() {
        // Wraps the stored binder through AccountAccessor.Stub.asInterface on every call instead
        // of keeping the result.
        return AccountAccessor.Stub.asInterface(this.callbackBinder);
    }

    public ConnectionResult getStatus() {
        return this.status;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ParcelableCallbackInfo)) {
            return false;
        } else {
            ParcelableCallbackInfo info = (ParcelableCallbackInfo)other;
            // Equality looks only at the status and the wrapped callback interface; the version
            // and the two flags are ignored.
            return this.status.equals(info.status) && this.getCallbackInterface().equals(info.getCallbackInterface());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        // Ids 1 to 5 fix the written layout, so renumbering or reordering them changes the parcel
        // that is produced.
        ParcelWriter.writeIBinder(parcel, 2, this.callbackBinder, false);
        ParcelWriter.writeParcelable(parcel, 3, this.getStatus(), flags, false);
        ParcelWriter.writeBoolean(parcel, 4, this.isReady());
        ParcelWriter.writeBoolean(parcel, 5, this.isFinished());
        ParcelWriter.finishHeader(parcel, start);
    }
}
