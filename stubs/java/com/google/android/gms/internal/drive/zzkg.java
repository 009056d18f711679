/*
 * Stand-in for com.google.android.gms.internal.drive.zzkg of Play services Drive (shaded protobuf), as the protobuf copy
 * SwitchMapHolder uses it: the collection kinds it switches on.
 */
package com.google.android.gms.internal.drive;

public enum zzkg {
	MAP, VECTOR, SCALAR
}
