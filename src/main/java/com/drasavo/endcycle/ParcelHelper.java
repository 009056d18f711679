/*
 * Static readers for the field format. A reader calls validateObjectHeader to learn where the
 * object ends, then for each field readHeader, getFieldId to decide what to do, and a typed reader
 * or skipUnknownField to consume it, and finally ensureAtEnd. The last two methods serve a
 * separate untagged layout.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads field-tagged parcels: an object header (id 20293 and the object's length), then fields whose
 * header holds the field id in its low 16 bits and the length in its high 16 bits (0xFFFF: the length
 * follows as an int).
 */
public class ParcelHelper
{
	public static final int OBJECT_HEADER = 20293;

	public static int readHeader(Parcel parcel)
	{
		return parcel.readInt();
	}

	public static int getFieldId(int header)
	{
		return header & 0xFFFF;
	}

	public static int readSize(Parcel parcel, int header)
	{
		// Example: header 0x00040001 is field 1 with 4 bytes, while 0xFFFF0003 is field 3 whose
		// length is the next int. That int is consumed only in the second case, so this must run
		// before the field's content is read.
		return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
	}

	/** Reads the object header and returns the position where the object ends. */
	public static int validateObjectHeader(Parcel parcel)
	{
		int header = readHeader(parcel);
		int size = readSize(parcel, header);
		// start is taken after the size, so it points at the first field whether the length was
		// packed or followed as an int.
		int start = parcel.dataPosition();
		if (getFieldId(header) != OBJECT_HEADER)
			throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
		int end = start + size;
		// end < start catches a negative or overflowing length; end beyond dataSize catches a
		// length longer than the parcel.
		if (end < start || end > parcel.dataSize())
			throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
		return end;
	}

	public static void ensureAtEnd(Parcel parcel, int end)
	{
		if (parcel.dataPosition() != end)
			throw new IllegalArgumentException("Overread allowed size end=" + end);
	}

	public static void skipUnknownField(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		// Moves past the content without interpreting it; staying within the object's end is only
		// checked later by ensureAtEnd.
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	public static int readInt(Parcel parcel, int header)
	{
		// The length is read only to step past an extended header. The value is always taken as
		// exactly one int, whatever the length said.
		readSize(parcel, header);
		return parcel.readInt();
	}

	public static long readLong(Parcel parcel, int header)
	{
		readSize(parcel, header);
		return parcel.readLong();
	}

	public static boolean readBoolean(Parcel parcel, int header)
	{
		// Any nonzero int counts as true.
		return readInt(parcel, header) != 0;
	}

	public static String readString(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		// A zero length is how a null was written, so nothing follows and the position is already
		// right.
		if (size == 0) return null;
		String s = parcel.readString();
		// Jumping to pos + size keeps the position at the field's recorded end, whatever the read
		// consumed; the readers below do the same.
		parcel.setDataPosition(pos + size);
		return s;
	}

	public static IBinder readIBinder(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) return null;
		IBinder binder = parcel.readStrongBinder();
		parcel.setDataPosition(pos + size);
		return binder;
	}

	public static Bundle createBundle(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) return null;
		Bundle bundle = parcel.readBundle();
		parcel.setDataPosition(pos + size);
		return bundle;
	}

	public static boolean[] readBooleanArray(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) return null;
		boolean[] values = parcel.createBooleanArray();
		parcel.setDataPosition(pos + size);
		return values;
	}

	public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) return null;
		T value = creator.createFromParcel(parcel);
		parcel.setDataPosition(pos + size);
		return value;
	}

	public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) return null;
		T[] values = parcel.createTypedArray(creator);
		parcel.setDataPosition(pos + size);
		return values;
	}

	public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) return null;
		ArrayList<T> values = parcel.createTypedArrayList(creator);
		parcel.setDataPosition(pos + size);
		return values;
	}

	public static boolean readBoolean(Parcel parcel)
	{
		return parcel.readInt() != 0;
	}

	/** Reads a value written as a presence flag (0: null) followed by the value. */
	public static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator)
	{
		// The flag is a plain int with no field header, matching
		// ParcelWriter.writeParcelable(Parcel, Parcelable).
		return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
	}
}
