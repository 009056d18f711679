/*
 * Stand-in for com.google.android.gms.internal.drive.zzks of Play services Drive (shaded protobuf), as the protobuf copy
 * SwitchMapHolder uses it: the value kinds it switches on.
 */
package com.google.android.gms.internal.drive;

public enum zzks {
	BYTE_STRING, MESSAGE, STRING
}
