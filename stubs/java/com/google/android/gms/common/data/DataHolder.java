/*
 * Stand-in for com.google.android.gms.common.data.DataHolder of Google Play services, as the library copies use it:
 * rows of named column values (one row a Bundle, all in one window), read by row and column, sent in parcels.
 */
package com.google.android.gms.common.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public final class DataHolder implements Parcelable, Closeable {
	public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
		@Override
		public DataHolder createFromParcel(Parcel in) {
			return new DataHolder(in.createTypedArrayList(Bundle.CREATOR));
		}

		@Override
		public DataHolder[] newArray(int size) {
			return new DataHolder[size];
		}
	};

	public final List<Bundle> rows;
	public boolean closed;

	public DataHolder(List<Bundle> rows) {
		this.rows = rows == null ? new ArrayList<>() : rows;
	}

	public int getCount() {
		return rows.size();
	}

	@Override
	public void close() {
		closed = true;
	}

	/** The window a row is in: every row is in window 0. */
	public int a(int row) {
		return 0;
	}

	/** Whether any row has the column. */
	public boolean a(String column) {
		for (Bundle row : rows)
			if (row.containsKey(column)) return true;
		return false;
	}

	/** Whether the column's value in the row is null. */
	public boolean a(String column, int row, int window) {
		return rows.get(row).get(column) == null;
	}

	public int b(String column, int row, int window) {
		return (int) c(column, row, window);
	}

	/**
	 * A column the row lacks gives 0 here and in b and e, and null in d; the library's DataHolder
	 * throws for an unknown column.
	 */
	public long c(String column, int row, int window) {
		Object value = rows.get(row).get(column);
		return value instanceof Number ? ((Number) value).longValue() : Boolean.TRUE.equals(value) ? 1 : 0;
	}

	public String d(String column, int row, int window) {
		Object value = rows.get(row).get(column);
		return value == null ? null : String.valueOf(value);
	}

	public boolean e(String column, int row, int window) {
		return c(column, row, window) != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(rows);
	}
}
