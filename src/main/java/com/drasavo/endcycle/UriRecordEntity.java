/*
 * Holds the six values in final fields, copied once through another record's getters. equals,
 * hashCode and toString go through the static helpers, which read only UriRecord getters, so any
 * implementation can use them and stay consistent with this class.
 */
package com.drasavo.endcycle;

import android.net.Uri;
import android.os.Parcel;

/**
 * A frozen copy of a UriRecord, holding its values itself. The static helpers compare, hash and
 * describe any record by its values, so a live row and its frozen copy are equal.
 */
public final class UriRecordEntity implements UriRecord {
	public final Uri firstUri;
	public final Uri secondUri;
	public final Uri thirdUri;
	public final long number;
	public final String firstText;
	public final String secondText;

	public UriRecordEntity(UriRecord record) {
		// Each getter is read once; the copy stays fixed afterwards because the fields are final.
		this.firstUri = record.getFirstUri();
		this.secondUri = record.getSecondUri();
		this.thirdUri = record.getThirdUri();
		this.number = record.getNumber();
		this.firstText = record.getFirstText();
		this.secondText = record.getSecondText();
	}

	public static boolean areEqual(UriRecord record, Object o) {
		// Any UriRecord implementation may be equal, not only this class; the type check comes
		// before the identity check, so null is rejected first.
		if (!(o instanceof UriRecord)) {
			return false;
		}
		if (record == o) {
			return true;
		}
		UriRecord other = (UriRecord) o;
		// number is compared with ==, every other value through ObjectUtils.equal.
		return ObjectUtils.equal(other.getFirstUri(), record.getFirstUri()) && ObjectUtils.equal(other.getSecondUri(), record.getSecondUri())
				&& ObjectUtils.equal(other.getThirdUri(), record.getThirdUri()) && other.getNumber() == record.getNumber()
				&& ObjectUtils.equal(other.getFirstText(), record.getFirstText()) && ObjectUtils.equal(other.getSecondText(), record.getSecondText());
	}

	public static int hashOf(UriRecord record) {
		// Hashes exactly the values areEqual compares, so equal records hash alike.
		return ObjectUtils.hash(record.getFirstUri(), record.getSecondUri(), record.getThirdUri(), record.getNumber(),
				record.getFirstText(), record.getSecondText());
	}

	public static String describe(UriRecord record) {
		return "UriRecord{firstUri=" + record.getFirstUri() + ", secondUri=" + record.getSecondUri() + ", thirdUri=" + record.getThirdUri()
				+ ", number=" + record.getNumber() + ", firstText=" + record.getFirstText() + ", secondText=" + record.getSecondText() + "}";
	}

	@Override
	public Object freeze() {
		// Already a standalone copy, so it returns itself rather than copying again.
		return this;
	}

	@Override
	public Uri getFirstUri() {
		return firstUri;
	}

	@Override
	public Uri getSecondUri() {
		return secondUri;
	}

	@Override
	public Uri getThirdUri() {
		return thirdUri;
	}

	@Override
	public long getNumber() {
		return number;
	}

	@Override
	public String getFirstText() {
		return firstText;
	}

	@Override
	public String getSecondText() {
		return secondText;
	}

	@Override
	public boolean equals(Object o) {
		return areEqual(this, o);
	}

	@Override
	public int hashCode() {
		return hashOf(this);
	}

	@Override
	public String toString() {
		return describe(this);
	}

	/**
	 * Writes the uris, the number and the texts in that order.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A reader must take the values back in this same order and with the same types.
		Uri.writeToParcel(parcel, firstUri);
		Uri.writeToParcel(parcel, secondUri);
		Uri.writeToParcel(parcel, thirdUri);
		parcel.writeLong(number);
		parcel.writeString(firstText);
		parcel.writeString(secondText);
	}

	@Override
	public int describeContents() {
		// 0: none of the written values is a file descriptor.
		return 0;
	}
}
