/*
 * Writers matched to ParcelHelper. Fixed-size values get a packed header with their length.
 * Variable-size values use begin, which reserves the length, and finishHeader, which fills it in
 * once the content is written, so no length has to be known in advance. A whole object is framed
 * the same way through beginHeader.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the field-tagged parcels that {@link ParcelHelper} reads, and the flagged values of binder
 * calls (a presence int, then the value).
 */
public class ParcelWriter
{
	public static void writeHeader(Parcel parcel, int id, int size)
	{
		// Lengths of 0xFFFF and more cannot fit in the high 16 bits, because all ones there marks
		// an extended header, so they go in a following int. Example: id 2 with size 8 writes
		// 0x00080002. The id is ORed in unmasked, so it must fit in 16 bits.
		if (size >= 0xFFFF)
		{
			parcel.writeInt(0xFFFF0000 | id);
			parcel.writeInt(size);
		}
		else
			parcel.writeInt((size << 16) | id);
	}

	/** Starts a field of unknown length; returns the position its content starts at. */
	public static int begin(Parcel parcel, int id)
	{
		parcel.writeInt(0xFFFF0000 | id);
		// The placeholder length always uses the extended form, so the header size does not depend
		// on the final length.
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	public static int beginHeader(Parcel parcel)
	{
		return begin(parcel, ParcelHelper.OBJECT_HEADER);
	}

	/** Fills in the length of the field or object begun at start. */
	public static void finishHeader(Parcel parcel, int start)
	{
		int end = parcel.dataPosition();
		// The length int sits in the four bytes just before start; it is overwritten and the
		// position restored to the end. Example: begin at 0 writes 8 bytes and returns 8, and 12
		// bytes of content end at 20, so 12 is written at 4.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	public static void writeInt(Parcel parcel, int id, int value)
	{
		writeHeader(parcel, id, 4);
		parcel.writeInt(value);
	}

	public static void writeLong(Parcel parcel, int id, long value)
	{
		writeHeader(parcel, id, 8);
		parcel.writeLong(value);
	}

	public static void writeBoolean(Parcel parcel, int id, boolean value)
	{
		writeHeader(parcel, id, 4);
		parcel.writeInt(value ? 1 : 0);
	}

	public static void writeBooleanArray(Parcel parcel, int id, boolean[] values)
	{
		// A null array writes no field at all, so the reader sees the field as absent;
		// writeTypedList does the same.
		if (values == null) return;
		int start = begin(parcel, id);
		parcel.writeBooleanArray(values);
		finishHeader(parcel, start);
	}

	public static void writeString(Parcel parcel, int id, String value, boolean writeNull)
	{
		if (value == null)
		{
			// Without writeNull the field is left out entirely. With it, a zero-length header
			// stands for null, which the readers turn back into null.
			if (writeNull) writeHeader(parcel, id, 0);
			return;
		}
		int start = begin(parcel, id);
		parcel.writeString(value);
		finishHeader(parcel, start);
	}

	public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull)
	{
		if (value == null)
		{
			if (writeNull) writeHeader(parcel, id, 0);
			return;
		}
		int start = begin(parcel, id);
		parcel.writeBundle(value);
		finishHeader(parcel, start);
	}

	public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull)
	{
		if (value == null)
		{
			if (writeNull) writeHeader(parcel, id, 0);
			return;
		}
		int start = begin(parcel, id);
		parcel.writeStrongBinder(value);
		finishHeader(parcel, start);
	}

	public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull)
	{
		if (value == null)
		{
			if (writeNull) writeHeader(parcel, id, 0);
			return;
		}
		int start = begin(parcel, id);
		value.writeToParcel(parcel, flags);
		finishHeader(parcel, start);
	}

	public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags, boolean writeNull)
	{
		if (values == null)
		{
			if (writeNull) writeHeader(parcel, id, 0);
			return;
		}
		int start = begin(parcel, id);
		parcel.writeTypedArray(values, flags);
		finishHeader(parcel, start);
	}

	public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, java.util.List<T> values)
	{
		if (values == null) return;
		int start = begin(parcel, id);
		parcel.writeTypedList(values);
		finishHeader(parcel, start);
	}

	/** Writes a presence flag, then the value. */
	public static void writeParcelable(Parcel parcel, Parcelable value)
	{
		// Untagged: the int 1 or 0 tells ParcelHelper.readTyped whether a value follows, and the
		// value is written with flags 0.
		if (value == null)
			parcel.writeInt(0);
		else
		{
			parcel.writeInt(1);
			value.writeToParcel(parcel, 0);
		}
	}

	public static void writeBoolean(Parcel parcel, boolean value)
	{
		parcel.writeInt(value ? 1 : 0);
	}

	public static void writeInterface(Parcel parcel, IInterface value)
	{
		// A null interface is written as a null binder.
		parcel.writeStrongBinder(value == null ? null : value.asBinder());
	}
}
