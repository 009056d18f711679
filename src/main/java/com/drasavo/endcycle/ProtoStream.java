/*
 * Writes protobuf wire format into a caller-supplied array range, moving position from offset
 * toward limit as bytes go in. Field writers emit a tag and then a NoTag body. Length-delimited
 * bodies first write their byte count as a varint, so the static compute methods must give the
 * same counts the writers produce. Writes that do not fit surface as ParseError, which is an
 * IOException.
 */
package com.drasavo.endcycle;

import java.io.IOException;

/**
 * Protocol buffer encoder into a byte array: tags, varints, fixed-width and length-delimited values,
 * and the static size computations that go with them. A tag is (field number << 3) | wire type.
 */
public class ProtoStream extends ByteSink {
	/** Thrown when the output cannot take what is written, e.g. the array is full. */
	public static class ParseError extends IOException {
		public ParseError(String message) {
			super(message);
		}

		/**
		 * Wraps the index failure of a full array and gives it the fixed out-of-space message.
		 */
		public ParseError(Throwable cause) {
			super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
		}
	}

	/**
	 * The caller's array is the output; bytes are stored into it in place.
	 */
	public final byte[] buffer;
	/**
	 * Exclusive end of the writable range, offset + length.
	 */
	public final int limit;
	/**
	 * Index of the next byte to write; it starts at offset.
	 */
	public int position;
	/** The field writer over this stream, set by ProtoFieldWriter. */
	public ProtoFieldWriter writer;

	public ProtoStream(byte[] buffer, int offset, int length) {
		// OR-ing the three values gives a negative result if any one is negative: a negative
		// offset, a negative length, or a range ending past the array. Example: a 10-byte array
		// with offset 4 and length 8 gives 10 - 12 = -2, so it throws.
		if ((offset | length | (buffer.length - (offset + length))) < 0) {
			throw new IllegalArgumentException("Array range is invalid. Buffer.length=" + buffer.length + ", offset=" + offset + ", length=" + length);
		}
		this.buffer = buffer;
		this.position = offset;
		this.limit = offset + length;
	}

	public final int spaceLeft() {
		return limit - position;
	}

	public final void write(byte value) throws ParseError {
		try {
			// An index beyond the array becomes a ParseError.
			buffer[position++] = value;
		} catch (IndexOutOfBoundsException e) {
			throw new ParseError(e);
		}
	}

	@Override
	public final void write(byte[] value, int offset, int length) throws ParseError {
		// Checked against limit up front, so nothing is copied when the bytes don't all fit.
		if (length > spaceLeft()) {
			throw new ParseError(new IndexOutOfBoundsException("Pos: " + position + ", limit: " + limit + ", len: " + length));
		}
		System.arraycopy(value, offset, buffer, position, length);
		position += length;
	}

	public final void writeTag(int fieldNumber, int wireType) throws ParseError {
		// Field number in the high bits, wire type in the low three: field 1 with wire type 2
		// gives 0x0A.
		writeUInt32NoTag((fieldNumber << 3) | wireType);
	}

	public final void writeUInt32NoTag(int value) throws ParseError {
		// Seven bits per byte, lowest group first, with the high bit set on every byte but the
		// last. Example: 300 writes 0xAC then 0x02. The unsigned shift makes a negative value end
		// after five bytes.
		while ((value & ~0x7F) != 0) {
			write((byte) ((value & 0x7F) | 0x80));
			value >>>= 7;
		}
		write((byte) value);
	}

	public final void writeUInt64NoTag(long value) throws ParseError {
		while ((value & ~0x7FL) != 0) {
			// The int cast only supplies the low seven bits; a value with its top bit set takes
			// ten passes.
			write((byte) (((int) value & 0x7F) | 0x80));
			value >>>= 7;
		}
		write((byte) value);
	}

	/** A negative int32 is sign-extended to ten varint bytes. */
	public final void writeInt32NoTag(int value) throws ParseError {
		if (value >= 0) {
			writeUInt32NoTag(value);
		} else {
			// Widening to long keeps the sign bits, which is what makes the 64-bit loop emit ten
			// bytes.
			writeUInt64NoTag(value);
		}
	}

	public final void writeInt64NoTag(long value) throws ParseError {
		// Plain two's complement with no zigzag, so a negative value takes ten bytes.
		writeUInt64NoTag(value);
	}

	public final void writeSInt32NoTag(int value) throws ParseError {
		// Zigzag first so small negatives stay short: -1 is written as 1, -2 as 3.
		writeUInt32NoTag(encodeZigZag32(value));
	}

	public final void writeSInt64NoTag(long value) throws ParseError {
		writeUInt64NoTag(encodeZigZag64(value));
	}

	public final void writeFixed32NoTag(int value) throws ParseError {
		// Little-endian: 0x01020304 writes 04 03 02 01.
		write((byte) value);
		write((byte) (value >> 8));
		write((byte) (value >> 16));
		write((byte) (value >> 24));
	}

	public final void writeFixed64NoTag(long value) throws ParseError {
		// Low word first, so all eight bytes come out little-endian.
		writeFixed32NoTag((int) value);
		writeFixed32NoTag((int) (value >> 32));
	}

	public final void writeFloatNoTag(float value) throws ParseError {
		// Raw bits keep a NaN's payload instead of folding every NaN to one pattern.
		writeFixed32NoTag(Float.floatToRawIntBits(value));
	}

	public final void writeDoubleNoTag(double value) throws ParseError {
		writeFixed64NoTag(Double.doubleToRawLongBits(value));
	}

	public final void writeBoolNoTag(boolean value) throws ParseError {
		write((byte) (value ? 1 : 0));
	}

	public final void writeStringNoTag(String value) throws ParseError {
		// The length prefix is the UTF-8 byte count, not the char count: a single é counts as two
		// bytes.
		byte[] bytes = value.getBytes(ProtoUtils.UTF8);
		writeByteArrayNoTag(bytes, 0, bytes.length);
	}

	public final void writeBytesNoTag(ByteBlob value) throws ParseError {
		// The prefix comes from value.size(); writeTo then supplies the bytes.
		writeUInt32NoTag(value.size());
		value.writeTo(this);
	}

	public final void writeByteArrayNoTag(byte[] value, int offset, int length) throws ParseError {
		writeUInt32NoTag(length);
		write(value, offset, length);
	}

	public final void writeMessageNoTag(ServiceSession value) throws ParseError {
		// The prefix comes from getState2(), the same value computeMessageSizeNoTag counts, so the
		// sizes and the writes agree.
		writeUInt32NoTag(value.getState2());
		value.bind(this);
	}

	public final void writeRawVarint32(int value) throws ParseError {
		writeUInt32NoTag(value);
	}

	public final void writeInt32(int fieldNumber, int value) throws ParseError {
		// Wire type 0 is varint; the 1, 5 and 2 used below are 64-bit, 32-bit and
		// length-delimited.
		writeTag(fieldNumber, 0);
		writeInt32NoTag(value);
	}

	public final void writeUInt32(int fieldNumber, int value) throws ParseError {
		writeTag(fieldNumber, 0);
		writeUInt32NoTag(value);
	}

	public final void writeSInt32(int fieldNumber, int value) throws ParseError {
		writeTag(fieldNumber, 0);
		writeSInt32NoTag(value);
	}

	public final void writeUInt64(int fieldNumber, long value) throws ParseError {
		writeTag(fieldNumber, 0);
		writeUInt64NoTag(value);
	}

	public final void writeSInt64(int fieldNumber, long value) throws ParseError {
		writeTag(fieldNumber, 0);
		writeSInt64NoTag(value);
	}

	public final void writeFixed32(int fieldNumber, int value) throws ParseError {
		writeTag(fieldNumber, 5);
		writeFixed32NoTag(value);
	}

	public final void writeFixed64(int fieldNumber, long value) throws ParseError {
		writeTag(fieldNumber, 1);
		writeFixed64NoTag(value);
	}

	public final void writeFloat(int fieldNumber, float value) throws ParseError {
		writeTag(fieldNumber, 5);
		writeFloatNoTag(value);
	}

	public final void writeDouble(int fieldNumber, double value) throws ParseError {
		writeTag(fieldNumber, 1);
		writeDoubleNoTag(value);
	}

	public final void writeBool(int fieldNumber, boolean value) throws ParseError {
		writeTag(fieldNumber, 0);
		writeBoolNoTag(value);
	}

	public final void writeString(int fieldNumber, String value) throws ParseError {
		writeTag(fieldNumber, 2);
		writeStringNoTag(value);
	}

	public final void writeBytes(int fieldNumber, ByteBlob value) throws ParseError {
		writeTag(fieldNumber, 2);
		writeBytesNoTag(value);
	}

	/** Writes an already encoded message, so it reads back the same as writeMessage of it. */
	public final void writeLazyBytes(int fieldNumber, ByteBlob value) throws ParseError {
		writeBytes(fieldNumber, value);
	}

	public final void writeMessage(int fieldNumber, ServiceSession value) throws ParseError {
		writeTag(fieldNumber, 2);
		writeMessageNoTag(value);
	}

	public final void writeMessageWithSchema(int fieldNumber, ServiceSession value, Schema schema) throws ParseError {
		writeTag(fieldNumber, 2);
		// The prefix and the body both come from schema, so its size has to match what its writeTo
		// emits.
		writeUInt32NoTag(schema.getSerializedSize(value));
		schema.writeTo(value, ProtoFieldWriter.forOutput(this));
	}

	public static int encodeZigZag32(int n) {
		// The arithmetic shift copies the sign into every bit, mapping 0, -1, 1, -2 to 0, 1, 2, 3.
		return (n << 1) ^ (n >> 31);
	}

	public static long encodeZigZag64(long n) {
		return (n << 1) ^ (n >> 63);
	}

	public static int computeTagSize(int fieldNumber) {
		// The wire type sits in the low three bits and never changes the size, so it is left out.
		// Fields 1 to 15 need one byte; field 16 needs two, since 16 << 3 = 128.
		return computeUInt32SizeNoTag(fieldNumber << 3);
	}

	public static int computeVarint32Size(int value) {
		return computeUInt32SizeNoTag(value);
	}

	public static int computeUInt32SizeNoTag(int value) {
		// Each test asks whether the bits above 7, 14, 21 or 28 are all clear. Example: 300 fits
		// in 14 bits, so 2. A negative int has bit 31 set and gives 5, matching what
		// writeUInt32NoTag writes.
		if ((value & (~0 << 7)) == 0) return 1;
		if ((value & (~0 << 14)) == 0) return 2;
		if ((value & (~0 << 21)) == 0) return 3;
		if ((value & (~0 << 28)) == 0) return 4;
		return 5;
	}

	public static int computeUInt64SizeNoTag(long value) {
		// The same loop as writeUInt64NoTag, counting bytes instead of writing them.
		int size = 1;
		while ((value & ~0x7FL) != 0) {
			size++;
			value >>>= 7;
		}
		return size;
	}

	public static int computeInt32SizeNoTag(int value) {
		// The 10 mirrors the sign-extended path writeInt32NoTag takes for negatives.
		return value >= 0 ? computeUInt32SizeNoTag(value) : 10;
	}

	public static int computeInt64SizeNoTag(long value) {
		return computeUInt64SizeNoTag(value);
	}

	public static int computeEnumSizeNoTag(int value) {
		// Enums are sized as int32, so a negative enum value costs ten bytes.
		return computeInt32SizeNoTag(value);
	}

	public static int computeSInt32SizeNoTag(int value) {
		return computeUInt32SizeNoTag(encodeZigZag32(value));
	}

	public static int computeSInt64SizeNoTag(long value) {
		return computeUInt64SizeNoTag(encodeZigZag64(value));
	}

	/**
	 * Fixed-width sizes don't depend on the value; the parameter only selects the overload.
	 */
	public static int computeFixed32SizeNoTag(int unused) {
		return 4;
	}

	public static int computeFixed64SizeNoTag(long unused) {
		return 8;
	}

	public static int computeSFixed32SizeNoTag(int unused) {
		return 4;
	}

	public static int computeSFixed64SizeNoTag(long unused) {
		return 8;
	}

	public static int computeFloatSizeNoTag(float unused) {
		return 4;
	}

	public static int computeDoubleSizeNoTag(double unused) {
		return 8;
	}

	public static int computeBoolSizeNoTag(boolean unused) {
		return 1;
	}

	public static int computeLengthDelimitedFieldSize(int length) {
		// Prefix plus body: a 200-byte body needs 2 + 200 = 202 bytes.
		return computeUInt32SizeNoTag(length) + length;
	}

	public static int computeStringSizeNoTag(String value) {
		// Encodes the string only to learn its UTF-8 length, so the count matches what
		// writeStringNoTag writes.
		return computeLengthDelimitedFieldSize(value.getBytes(ProtoUtils.UTF8).length);
	}

	public static int computeBytesSizeNoTag(ByteBlob value) {
		return computeLengthDelimitedFieldSize(value.size());
	}

	public static int computeByteArraySizeNoTag(byte[] value) {
		return computeLengthDelimitedFieldSize(value.length);
	}

	public static int computeMessageSizeNoTag(ServiceSession value) {
		return computeLengthDelimitedFieldSize(value.getState2());
	}

	/** A group has no length prefix: its end tag is counted by the caller. */
	public static int computeGroupSizeNoTag(ServiceSession value) {
		return value.getState2();
	}

	public static int computeLazyFieldSizeNoTag(LazyValue2 value) {
		return computeLengthDelimitedFieldSize(value.size());
	}

	/** A MessageSet item: group 1 holding the type id as field 2 and the message as field 3. */
	public static int computeMessageSetExtensionSize(int fieldNumber, ServiceSession value) {
		// Tag 1 is counted twice, once for the group's start tag and once for its end tag.
		// Example: type id 1000 needs a 2-byte varint, so the item takes 1*2 + 1 + 2 + 1 = 6 bytes
		// plus the length-prefixed message.
		return computeTagSize(1) * 2 + computeTagSize(2) + computeUInt32SizeNoTag(fieldNumber) + computeTagSize(3) + computeMessageSizeNoTag(value);
	}

	public static int computeLazyMessageSetExtensionSize(int fieldNumber, LazyValue2 value) {
		// Same layout as computeMessageSetExtensionSize, with the message already encoded as a
		// lazy value.
		return computeTagSize(1) * 2 + computeTagSize(2) + computeUInt32SizeNoTag(fieldNumber) + computeTagSize(3) + computeLazyFieldSizeNoTag(value);
	}
}
