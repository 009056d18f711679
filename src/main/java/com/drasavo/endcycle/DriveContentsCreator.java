/*
 * Rebuilds a DriveContents from a field-tagged parcel: it reads the object header to get the end
 * offset, then reads one tagged field at a time until that offset, matching each by field id and
 * skipping ids it does not know.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

public final class DriveContentsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int b = ParcelHelper.validateObjectHeader(parcel);
    ParcelFileDescriptor parcelFileDescriptor = null;
    DriveId driveId = null;
    String str = null;
    // Fields missing from the parcel keep these defaults of null, 0 and false.
    int i = 0;
    int i2 = 0;
    boolean z = false;

    while (parcel.dataPosition() < b) {
      int a = ParcelHelper.readHeader(parcel);
      switch (ParcelHelper.getFieldId(a)) {
        case 2:
          parcelFileDescriptor = ParcelHelper.readParcelable(parcel, a, ParcelFileDescriptor.CREATOR);
          break;
        case 3:
          i = ParcelHelper.readInt(parcel, a);
          break;
        case 4:
          i2 = ParcelHelper.readInt(parcel, a);
          break;
        case 5:
          driveId = ParcelHelper.readParcelable(parcel, a, DriveId.CREATOR);
          break;
        case 7:
          z = ParcelHelper.readBoolean(parcel, a);
          break;
        case 8:
          str = ParcelHelper.readString(parcel, a);
          break;
        default:
          ParcelHelper.skipUnknownField(parcel, a);
          break;
      }
    }
    // Checks that reading stopped exactly at the end offset taken from the header.
    ParcelHelper.ensureAtEnd(parcel, b);
    return new DriveContents(parcelFileDescriptor, i, i2, driveId, z, str);
  }

  @Override
  public final Object[] newArray(int i) {
    return new DriveContents[i];
  }
}
