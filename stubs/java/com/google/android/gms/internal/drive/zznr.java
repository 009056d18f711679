/*
 * Stand-in for com.google.android.gms.internal.drive.zznr, the protobuf Java type enum shaded into Play services
 * Drive, as the protobuf copies (FieldTypeSwitchMaps, FieldSet, MessageSchema3) use it: the Java kinds of field values.
 */
package com.google.android.gms.internal.drive;

public enum zznr {
	INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
