/*
 * Stand-in for com.google.android.gms.internal.drive.zznm, the protobuf field type enum shaded into Play services
 * Drive, as the protobuf copies (FieldTypeSwitchMaps, FieldSet, MapEntryDefinition) use it: the wire field types.
 */
package com.google.android.gms.internal.drive;

public enum zznm {
	DOUBLE, FLOAT, INT64, UINT64, INT32, FIXED64, FIXED32, BOOL, STRING, GROUP, MESSAGE, BYTES, UINT32, ENUM, SFIXED32,
	SFIXED64, SINT32, SINT64;

	/** The wire type of the field type: 0 varint, 1 fixed 64-bit, 2 length-delimited, 3 group, 5 fixed 32-bit. */
	public int zzfk() {
		switch (this) {
			case DOUBLE: case FIXED64: case SFIXED64:
				return 1;
			case FLOAT: case FIXED32: case SFIXED32:
				return 5;
			case STRING: case MESSAGE: case BYTES:
				return 2;
			case GROUP:
				return 3;
			default:
				return 0;
		}
	}

	/** The Java kind of the values of the field type. */
	public zznr zzfj() {
		switch (this) {
			case DOUBLE: return zznr.DOUBLE;
			case FLOAT: return zznr.FLOAT;
			case INT64: case UINT64: case FIXED64: case SFIXED64: case SINT64: return zznr.LONG;
			case BOOL: return zznr.BOOLEAN;
			case STRING: return zznr.STRING;
			case GROUP: case MESSAGE: return zznr.MESSAGE;
			case BYTES: return zznr.BYTE_STRING;
			case ENUM: return zznr.ENUM;
			default: return zznr.INT;
		}
	}
}
