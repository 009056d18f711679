/*
 * Declares where a message schema writes its output: one method per protocol-buffer field type for
 * a single value, one per type for a repeated field, plus maps, groups and message-set items.
 * Every method takes the field number it writes, and nested messages and groups also take the
 * Schema that writes their own fields. Numeric lists take a packed flag, while string, bytes,
 * message and group lists have none, because length-delimited and group values cannot be packed in
 * that format. Any method may throw ProtoStream.ParseError.
 */
package com.drasavo.endcycle;

import java.util.List;
import java.util.Map;

/**
 * Writes the fields of a message, one call per field or per repeated field, in the order fieldOrder
 * tells. A packed list is written as one length-delimited field.
 */
public interface Writer2 {
	/**
	 * The order in which callers must emit fields; implementations decide what each returned value
	 * stands for.
	 */
	int fieldOrder();

	void writeDouble(int fieldNumber, double value) throws ProtoStream.ParseError;

	void writeFloat(int fieldNumber, float value) throws ProtoStream.ParseError;

	void writeInt64(int fieldNumber, long value) throws ProtoStream.ParseError;

	void writeUInt64(int fieldNumber, long value) throws ProtoStream.ParseError;

	/**
	 * The SInt variants use zigzag encoding, which keeps small negative numbers short, while Int64
	 * writes any negative value as a ten-byte varint.
	 */
	void writeSInt64(int fieldNumber, long value) throws ProtoStream.ParseError;

	/**
	 * The Fixed and SFixed variants always write exactly eight bytes, or four for the 32-bit ones,
	 * whatever the value.
	 */
	void writeFixed64(int fieldNumber, long value) throws ProtoStream.ParseError;

	void writeSFixed64(int fieldNumber, long value) throws ProtoStream.ParseError;

	void writeInt32(int fieldNumber, int value) throws ProtoStream.ParseError;

	/**
	 * The int's bits are read as unsigned, so -1 stands for the largest 32-bit value.
	 */
	void writeUInt32(int fieldNumber, int value) throws ProtoStream.ParseError;

	void writeSInt32(int fieldNumber, int value) throws ProtoStream.ParseError;

	void writeFixed32(int fieldNumber, int value) throws ProtoStream.ParseError;

	void writeSFixed32(int fieldNumber, int value) throws ProtoStream.ParseError;

	/**
	 * An enum is written as its number, encoded the same way as Int32.
	 */
	void writeEnum(int fieldNumber, int value) throws ProtoStream.ParseError;

	void writeBool(int fieldNumber, boolean value) throws ProtoStream.ParseError;

	void writeString(int fieldNumber, String value) throws ProtoStream.ParseError;

	void writeBytes(int fieldNumber, ByteBlob value) throws ProtoStream.ParseError;

	/**
	 * Writes value through schema as a length-delimited nested message, whereas writeGroup wraps
	 * its fields in start and end group tags.
	 */
	void writeMessage(int fieldNumber, Object value, Schema schema) throws ProtoStream.ParseError;

	void writeGroup(int fieldNumber, Object value, Schema schema) throws ProtoStream.ParseError;

	void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed) throws ProtoStream.ParseError;

	void writeStringList(int fieldNumber, List<String> value) throws ProtoStream.ParseError;

	void writeBytesList(int fieldNumber, List<ByteBlob> value) throws ProtoStream.ParseError;

	void writeGroupList(int fieldNumber, List<?> value, Schema schema) throws ProtoStream.ParseError;

	void writeMessageList(int fieldNumber, List<?> value, Schema schema) throws ProtoStream.ParseError;

	void writeInt32List(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError;

	void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError;

	void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError;

	void writeFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError;

	void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError;

	void writeEnumList(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError;

	void writeInt64List(int fieldNumber, List<Long> value, boolean packed) throws ProtoStream.ParseError;

	void writeUInt64List(int fieldNumber, List<Long> value, boolean packed) throws ProtoStream.ParseError;

	void writeSInt64List(int fieldNumber, List<Long> value, boolean packed) throws ProtoStream.ParseError;

	void writeFixed64List(int fieldNumber, List<Long> value, boolean packed) throws ProtoStream.ParseError;

	void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed) throws ProtoStream.ParseError;

	void writeFloatList(int fieldNumber, List<Float> value, boolean packed) throws ProtoStream.ParseError;

	void writeDoubleList(int fieldNumber, List<Double> value, boolean packed) throws ProtoStream.ParseError;

	<K, V> void writeMap(int fieldNumber, MapEntryDefinition<K, V> metadata, Map<K, V> value) throws ProtoStream.ParseError;

	/**
	 * Each start must be paired with an end of the same field number, with the group's fields
	 * written between the two.
	 */
	void writeStartGroup(int fieldNumber) throws ProtoStream.ParseError;

	void writeEndGroup(int fieldNumber) throws ProtoStream.ParseError;

	/**
	 * Writes value as one item of a message set, keyed by fieldNumber.
	 */
	void writeMessageSetItem(int fieldNumber, Object value) throws ProtoStream.ParseError;
}
