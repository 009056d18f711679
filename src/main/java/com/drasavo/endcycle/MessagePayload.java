/*
 * Parcelable message holding text, a byte array and a delivery mode, written and read in the order
 * text, bytes, mode. Text and bytes must not be null. The array is cloned at construction, so
 * later changes to the caller's array do not reach the payload.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

public final class MessagePayload implements Parcelable {
    /**
     * Mode values; the constructor stores any int without checking it against these.
     */
    public static final int RELIABLE = 1;
    public static final int UNRELIABLE = 0;
    public static final Parcelable.Creator<MessagePayload> CREATOR = new MessagePayloadCreator();
    public final String text;
    public final byte[] data;
    public final int mode;

    public MessagePayload(Parcel parcel) {
        // Reads in the same order that writeToParcel writes. Changing one order without the other
        // would mix up the fields.
        this(parcel.readString(), parcel.createByteArray(), parcel.readInt());
    }

    public MessagePayload(Parcel parcel, MessagePayloadCreator creator) {
        this(parcel);
    }

    public MessagePayload(String text, byte[] data, int mode) {
        Preconditions.checkNotNull((Object) text);
        this.text = (String) text;
        Preconditions.checkNotNull(data);
        this.data = (byte[]) data.clone();
        this.mode = mode;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
        parcel.writeByteArray(this.data);
        parcel.writeInt(this.mode);
    }
}
