/*
 * Parcelable record of an open file descriptor together with its DriveId, type, flags, trash state
 * and MIME type. writeToParcel stores each value under a numeric field ID inside a header that
 * finishHeader closes, and CREATOR rebuilds the object, so both sides must use the same IDs.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

public class DriveContents extends ParcelableBase {

  public static final Parcelable.Creator<DriveContents> CREATOR = new DriveContentsCreator();

  public final int flags;

  public final int type;

  public final ParcelFileDescriptor parcelFileDescriptor;

  public final DriveId driveId;

  public final boolean trashed;

  public final String mimeType;

  public DriveContents(ParcelFileDescriptor parcelFileDescriptor, int type, int flags, DriveId driveId, boolean trashed, String mimeType) {
    this.parcelFileDescriptor = parcelFileDescriptor;
    this.type = type;
    this.flags = flags;
    this.driveId = driveId;
    this.trashed = trashed;
    this.mimeType = mimeType;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int header = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeParcelable(dest, 2, this.parcelFileDescriptor, flags, false);
    ParcelWriter.writeInt(dest, 3, type);
    // this.flags is the stored field, written under ID 4. The flags parameter is only the
    // Parcelable write flags, which are passed on to the nested parcelables.
    ParcelWriter.writeInt(dest, 4, this.flags);
    ParcelWriter.writeParcelable(dest, 5, driveId, flags, false);
    ParcelWriter.writeBoolean(dest, 7, trashed);
    ParcelWriter.writeString(dest, 8, mimeType, false);
    ParcelWriter.finishHeader(dest, header);
  }
}
