/*
 * Parcelable creator that rebuilds an IntentResult2 from a field-tagged parcel object. Field 1 is
 * read as the version, field 2 as the code and field 3 as an Intent, in any order.
 */
package com.drasavo.endcycle;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class StatusCreator2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelHelper.validateObjectHeader(parcel);
      int version = 0;
      Intent intent = null;
      int code = 0;
      // Unknown fields are skipped, and missing fields keep 0 or null. If a field appears twice,
      // its later value replaces the earlier one.
      while (parcel.dataPosition() < end) {
         int header = ParcelHelper.readHeader(parcel);
         int fieldId = ParcelHelper.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  ParcelHelper.skipUnknownField(parcel, header);
                  continue;
               }
               intent = ParcelHelper.readParcelable(parcel, header, Intent.CREATOR);
               continue;
            }
            code = ParcelHelper.readInt(parcel, header);
            continue;
         }
         version = ParcelHelper.readInt(parcel, header);
      }

      // Runs after the loop to check the read position against the object's end offset.
      ParcelHelper.ensureAtEnd(parcel, end);
      return new IntentResult2(version, code, intent);
   }

   @Override
   public final Object[] newArray(int size) {
      return new IntentResult2[size];
   }
}
