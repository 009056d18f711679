/*
 * Immutable set of six column names, one per UriRecord accessor, handed to a row reader so the
 * names are fixed once instead of inside the reader.
 */
package com.drasavo.endcycle;

/**
 * The DataHolder column names a UriDataRef reads each value of its record from.
 */
public final class UriRecordColumns {
	public final String firstUriColumn;
	public final String secondUriColumn;
	public final String thirdUriColumn;
	/**
	 * Names the column behind getNumber; the others match their same-named accessors.
	 */
	public final String numberColumn;
	public final String firstTextColumn;
	public final String secondTextColumn;

	public UriRecordColumns(String firstUriColumn, String secondUriColumn, String thirdUriColumn, String numberColumn,
			String firstTextColumn, String secondTextColumn) {
		this.firstUriColumn = firstUriColumn;
		this.secondUriColumn = secondUriColumn;
		this.thirdUriColumn = thirdUriColumn;
		this.numberColumn = numberColumn;
		this.firstTextColumn = firstTextColumn;
		this.secondTextColumn = secondTextColumn;
	}
}
