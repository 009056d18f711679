/*
 * Stand-in for com.google.android.gms.internal.drive.zznm, the protobuf field type enum shaded into Play services
 * Drive, as the protobuf copies (FieldTypeSwitchMaps, FieldSet, MapEntryDefinition) use it: the wire field types.
 */
package com.google.android.gms.internal.drive;

public enum zznm {
	DOUBLE, FLOAT, INT64, UINT64, INT32, FIXED64, FIXED32, BOOL, STRING, GROUP, MESSAGE, BYTES, UINT32, ENUM, SFIXED32,
	SFIXED64, SINT32, SINT64
}
