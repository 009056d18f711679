/*
 * Builds each payload by passing the parcel and this creator to MessagePayload's constructor;
 * newArray makes typed arrays of the given size.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link MessagePayload} instances from parcels.
 */
public final class MessagePayloadCreator implements Parcelable.Creator<MessagePayload> {
	@Override
	public MessagePayload createFromParcel(Parcel parcel) {
		return new MessagePayload(parcel, this);
	}

	@Override
	public MessagePayload[] newArray(int size) {
		return new MessagePayload[size];
	}
}
