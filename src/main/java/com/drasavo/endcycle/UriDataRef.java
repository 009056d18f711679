/*
 * Row view over a DataHolder that reads three URIs, two strings and a number from the columns
 * named by the schema. freeze copies the row into a UriRecordEntity, and equals, hashCode,
 * toString and parceling delegate to UriRecordEntity helpers.
 */
package com.drasavo.endcycle;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

public final class UriDataRef extends DataHolderCursor implements UriRecord {
  public final UriRecordColumns schema;

  public UriDataRef(DataHolder holder, int row, UriRecordColumns schema) {
    super(holder, row);
    this.schema = schema;
  }

  @Override
  public final Object freeze() {
    return new UriRecordEntity(this);
  }

  @Override
  public final Uri getFirstUri() {
    return this.getUri(this.schema.firstUriColumn);
  }

  @Override
  public final Uri getSecondUri() {
    return this.getUri(this.schema.secondUriColumn);
  }

  @Override
  public final boolean equals(Object o) {
    return UriRecordEntity.areEqual(this, o);
  }

  @Override
  public final int hashCode() {
    return UriRecordEntity.hashOf(this);
  }

  @Override
  public final long getNumber() {
    return this.getLong(this.schema.numberColumn);
  }

  @Override
  public final String getFirstText() {
    return this.getString(this.schema.firstTextColumn);
  }

  @Override
  public final String toString() {
    return UriRecordEntity.describe(this);
  }

  @Override
  public final String getSecondText() {
    return this.getString(this.schema.secondTextColumn);
  }

  @Override
  public final Uri getThirdUri() {
    return this.getUri(this.schema.thirdUriColumn);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    ((UriRecordEntity) freeze()).writeToParcel(parcel, flags);
  }

  @Override
  public final int describeContents() {
    // Reports no special contents such as file descriptors.
    return 0;
  }
}
