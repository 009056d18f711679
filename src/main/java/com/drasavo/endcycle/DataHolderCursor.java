/*
 * A cursor over one row of a DataHolder. It keeps the row index and a second index, windowIndex,
 * that the holder derives from that row, and passes both with a column name to the holder's typed
 * getters. setPosition sets the two indices together. Two cursors are equal only when they point
 * at the same row of the very same holder instance.
 */
package com.drasavo.endcycle;

import android.net.Uri;

import com.google.android.gms.common.data.DataHolder;

public class DataHolderCursor {
    public final DataHolder dataHolder;
    public int rowIndex;
    public int windowIndex;

    public DataHolderCursor(DataHolder holder, int position) {
        Preconditions.checkNotNull(holder);
        this.dataHolder = holder;
        this.setPosition(position);
    }

    public final void setPosition(int position) {
        // Rejects negative positions and any position at or past the holder's count, so an empty
        // holder rejects every position, even the one passed to the constructor.
        Preconditions.checkArgument(position >= 0 && position < this.dataHolder.getCount());
        this.rowIndex = position;
        this.windowIndex = this.dataHolder.a(this.rowIndex);
    }

    public int getInt(String column) {
        return this.dataHolder.b(column, this.rowIndex, this.windowIndex);
    }

    public long getLong(String column) {
        return this.dataHolder.c(column, this.rowIndex, this.windowIndex);
    }

    public String getString(String column) {
        return this.dataHolder.d(column, this.rowIndex, this.windowIndex);
    }

    public boolean hasColumn(String column) {
        return this.dataHolder.a(column);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof DataHolderCursor) {
            DataHolderCursor cursor = (DataHolderCursor)other;
            int otherRow = cursor.rowIndex;
            int row = this.rowIndex;
            // The holder is compared by identity with ==, not with equals.
            if (ObjectUtils.equal(otherRow, row) && ObjectUtils.equal(cursor.windowIndex, this.windowIndex) && cursor.dataHolder == this.dataHolder) {
                return true;
            }
        }

        return false;
    }

    public boolean getBoolean(String column) {
        return this.dataHolder.e(column, this.rowIndex, this.windowIndex);
    }

    public Uri getUri(String column) {
        String value = this.dataHolder.d(column, this.rowIndex, this.windowIndex);
        // A null string gives a null Uri instead of being passed to Uri.parse.
        return value == null ? null : Uri.parse(value);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(this.rowIndex, this.windowIndex, this.dataHolder);
    }

    public boolean isNull(String column) {
        return this.dataHolder.a(column, this.rowIndex, this.windowIndex);
    }
}
