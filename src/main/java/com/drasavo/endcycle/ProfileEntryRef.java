/*
 * Reads one profile row of a DataHolder through DataHolderCursor, exposed as a ProfileEntry.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.data.DataHolder;

/**
 * A player profile read live from one row of the search results' DataHolder.
 */
public final class ProfileEntryRef extends DataHolderCursor implements ProfileEntry {
	public ProfileEntryRef(DataHolder holder, int row) {
		super(holder, row);
	}
}
