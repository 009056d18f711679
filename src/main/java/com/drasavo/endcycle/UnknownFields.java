/*
 * Stores unrecognised protobuf fields as parallel tag and value arrays at least count long, and
 * writes, sizes, prints, compares and hashes them. combine builds a new mutable set from two
 * others, and getSize caches its result in memoizedSerializedSize. writeTo and getSize dispatch on
 * the same wire types, so any change to one needs the same change in the other.
 */
package com.drasavo.endcycle;

import java.util.Arrays;

/**
 * The fields of a message that its type does not know, kept as read: tag i (field number << 3 | wire
 * type) with its value (Long for varint and fixed64, Integer for fixed32, ByteBlob for
 * length-delimited, UnknownFields for a group). Frozen sets are shared.
 */
public final class UnknownFields {
	/**
	 * Shared empty, immutable set returned by empty(); its zero-length arrays make every loop
	 * skip.
	 */
	public static final UnknownFields DEFAULT = new UnknownFields(0, new int[0], new Object[0], false);

	public int count;
	public int[] tags;
	public Object[] objects;
	/**
	 * -1 means not computed yet; getSize fills it on the first call and returns it afterwards.
	 */
	public int memoizedSerializedSize = -1;
	public boolean isMutable;

	public UnknownFields(int count, int[] tags, Object[] objects, boolean isMutable) {
		this.count = count;
		this.tags = tags;
		this.objects = objects;
		this.isMutable = isMutable;
	}

	public static UnknownFields empty() {
		return DEFAULT;
	}

	/** A new mutable set with the fields of first, then those of second. */
	public static UnknownFields combine(UnknownFields first, UnknownFields second) {
		// Arrays.copyOf pads first's arrays to the combined length and arraycopy places second's
		// entries from index first.count; e.g. counts 2 and 3 give 5 slots, with second's at 2 to
		// 4.
		int count = first.count + second.count;
		int[] tags = Arrays.copyOf(first.tags, count);
		System.arraycopy(second.tags, 0, tags, first.count, second.count);
		Object[] objects = Arrays.copyOf(first.objects, count);
		System.arraycopy(second.objects, 0, objects, first.count, second.count);
		return new UnknownFields(count, tags, objects, true);
	}

	public void freeze() {
		isMutable = false;
	}

	public void writeTo(Writer2 writer) throws ProtoStream.ParseError {
		for (int i = 0; i < count; i++) {
			// The low three bits of a tag are the wire type and the rest the field number; e.g.
			// tag 26 is field 3, wire type 2.
			int fieldNumber = tags[i] >>> 3;
			Object object = objects[i];
			switch (tags[i] & 7) {
				case 0:
					writer.writeInt64(fieldNumber, (Long) object);
					break;
				case 1:
					writer.writeFixed64(fieldNumber, (Long) object);
					break;
				case 2:
					writer.writeBytes(fieldNumber, (ByteBlob) object);
					break;
				case 3:
					writer.writeStartGroup(fieldNumber);
					((UnknownFields) object).writeTo(writer);
					writer.writeEndGroup(fieldNumber);
					break;
				case 5:
					writer.writeFixed32(fieldNumber, (Integer) object);
					break;
				default:
					throw new IllegalStateException("Protocol message tag had invalid wire type.");
			}
		}
	}

	/** Writes every field as a MessageSet item (the set of a MessageSet holds only such items). */
	public void writeGroupedTo(Writer2 writer) throws ProtoStream.ParseError {
		for (int i = 0; i < count; i++) {
			writer.writeMessageSetItem(tags[i] >>> 3, objects[i]);
		}
	}

	public int getSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		for (int i = 0; i < count; i++) {
			int fieldNumber = tags[i] >>> 3;
			switch (tags[i] & 7) {
				case 0:
					size += ProtoStream.computeTagSize(fieldNumber) + ProtoStream.computeUInt64SizeNoTag((Long) objects[i]);
					break;
				case 1:
					// fixed64 values always take 8 bytes and fixed32 values 4, whatever the value.
					size += ProtoStream.computeTagSize(fieldNumber) + 8;
					break;
				case 2:
					size += ProtoStream.computeTagSize(fieldNumber) + ProtoStream.computeBytesSizeNoTag((ByteBlob) objects[i]);
					break;
				case 3:
					// A group's start and end tags have the same size, hence the doubling, plus
					// the nested set's own size.
					size += ProtoStream.computeTagSize(fieldNumber) * 2 + ((UnknownFields) objects[i]).getSize();
					break;
				case 5:
					size += ProtoStream.computeTagSize(fieldNumber) + 4;
					break;
				default:
					throw new IllegalStateException("Protocol message tag had invalid wire type.");
			}
		}
		memoizedSerializedSize = size;
		return size;
	}

	/** The size of the fields written as MessageSet items. */
	public int getGroupedSize() {
		// Each item counts a start and end tag for field 1, a tag for field 2 with the field
		// number as a varint, and a tag for field 3 with the length-prefixed bytes, so every value
		// must be a ByteBlob here. Nothing is cached.
		int size = 0;
		for (int i = 0; i < count; i++) {
			size += ProtoStream.computeTagSize(1) * 2 + ProtoStream.computeTagSize(2) + ProtoStream.computeUInt32SizeNoTag(tags[i] >>> 3)
					+ ProtoStream.computeTagSize(3) + ProtoStream.computeBytesSizeNoTag((ByteBlob) objects[i]);
		}
		return size;
	}

	/** Prints each field on its own line, named by its field number. */
	public void printTo(StringBuilder text, int indent) {
		for (int i = 0; i < count; i++) {
			MessageTextPrinter.printField(text, indent, String.valueOf(tags[i] >>> 3), objects[i]);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UnknownFields)) {
			return false;
		}
		UnknownFields that = (UnknownFields) other;
		// Only the first count entries are compared, since the arrays may be longer than count;
		// deepEquals compares values by their own equals. Mutability and the cached size are
		// ignored.
		return count == that.count && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(that.tags, count))
				&& Arrays.deepEquals(Arrays.copyOf(objects, count), Arrays.copyOf(that.objects, count));
	}

	@Override
	public int hashCode() {
		// Mixes in count, then each tag and value in order, matching what equals compares.
		int hash = 17 * 31 + count;
		for (int i = 0; i < count; i++) {
			hash = hash * 31 + tags[i];
			hash = hash * 31 + objects[i].hashCode();
		}
		return hash;
	}
}
