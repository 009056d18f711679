/*
 * Adapts a ProtoStream to the Writer2 calls a Schema makes field by field. Single values go
 * straight to the stream; repeated values are written either unpacked, one tagged field per
 * element, or packed, as one length-delimited field (wire type 2) whose byte length is summed in a
 * first pass before the values go out untagged. The constructor stores the writer in
 * output.writer, which forOutput reuses and writeGroup hands to nested schemas, so one stream is
 * shared through one writer. Groups are bracketed by start (3) and end (4) tags carrying the same
 * field number.
 */
package com.drasavo.endcycle;

import java.util.List;
import java.util.Map;

public final class ProtoFieldWriter implements Writer2 {
    /**
     * Every write goes to this stream, including the nested fields of groups.
     */
    public final ProtoStream output;

    public ProtoFieldWriter(ProtoStream output) {
        // Passed through ProtoUtils.checkNotNull with the name "output" before being stored.
        this.output = (ProtoUtils.checkNotNull(output, "output"));
        // Registering here is what lets forOutput and writeGroup find this writer; building a
        // second writer on the same stream replaces the one stored there.
        this.output.writer = this;
    }

    public static ProtoFieldWriter forOutput(ProtoStream output) {
        ProtoFieldWriter writer = output.writer;
        // Reuses the stored writer so repeated calls for one stream yield the same object; the
        // constructor stores any new one.
        return writer != null ? writer : new ProtoFieldWriter(output);
    }

    @Override
    public final int fieldOrder() {
        return GeneratedMessage2.Syntax.code;
    }

    @Override
    public final void writeDouble(int fieldNumber, double value) throws ProtoStream.ParseError {
        this.output.writeDouble(fieldNumber, value);
    }

    @Override
    public final void writeFloat(int fieldNumber, float value) throws ProtoStream.ParseError {
        this.output.writeFloat(fieldNumber, value);
    }

    @Override
    public final void writeInt64(int fieldNumber, long value) throws ProtoStream.ParseError {
        // int64 and uint64 share the varint form of the 64-bit two's-complement value, so a
        // negative int64 is written as a large unsigned number.
        this.output.writeUInt64(fieldNumber, value);
    }

    @Override
    public final void writeUInt64(int fieldNumber, long value) throws ProtoStream.ParseError {
        this.output.writeUInt64(fieldNumber, value);
    }

    @Override
    public final void writeSInt64(int fieldNumber, long value) throws ProtoStream.ParseError {
        this.output.writeSInt64(fieldNumber, value);
    }

    @Override
    public final void writeFixed64(int fieldNumber, long value) throws ProtoStream.ParseError {
        this.output.writeFixed64(fieldNumber, value);
    }

    @Override
    public final void writeSFixed64(int fieldNumber, long value) throws ProtoStream.ParseError {
        // Signed and unsigned fixed64 are the same eight bytes, so the unsigned writer serves
        // both.
        this.output.writeFixed64(fieldNumber, value);
    }

    @Override
    public final void writeInt32(int fieldNumber, int value) throws ProtoStream.ParseError {
        this.output.writeInt32(fieldNumber, value);
    }

    @Override
    public final void writeUInt32(int fieldNumber, int value) throws ProtoStream.ParseError {
        this.output.writeUInt32(fieldNumber, value);
    }

    @Override
    public final void writeSInt32(int fieldNumber, int value) throws ProtoStream.ParseError {
        this.output.writeSInt32(fieldNumber, value);
    }

    @Override
    public final void writeFixed32(int fieldNumber, int value) throws ProtoStream.ParseError {
        this.output.writeFixed32(fieldNumber, value);
    }

    @Override
    public final void writeSFixed32(int fieldNumber, int value) throws ProtoStream.ParseError {
        // Same as sfixed64: four bytes either way.
        this.output.writeFixed32(fieldNumber, value);
    }

    @Override
    public final void writeEnum(int fieldNumber, int value) throws ProtoStream.ParseError {
        // Enums go on the wire as int32 varints.
        this.output.writeInt32(fieldNumber, value);
    }

    @Override
    public final void writeBool(int fieldNumber, boolean value) throws ProtoStream.ParseError {
        this.output.writeBool(fieldNumber, value);
    }

    @Override
    public final void writeString(int fieldNumber, String value) throws ProtoStream.ParseError {
        this.output.writeString(fieldNumber, value);
    }

    @Override
    public final void writeBytes(int fieldNumber, ByteBlob value) throws ProtoStream.ParseError {
        this.output.writeBytes(fieldNumber, value);
    }

    @Override
    public final void writeMessage(int fieldNumber, Object value, Schema schema) throws ProtoStream.ParseError {
        // The value must be a ServiceSession, or the cast throws ClassCastException.
        this.output.writeMessageWithSchema(fieldNumber, (ServiceSession) value, schema);
    }

    @Override
    public final void writeGroup(int fieldNumber, Object value, Schema schema) throws ProtoStream.ParseError {
        ProtoStream output = this.output;
        ServiceSession msg = (ServiceSession) value;
        // Start-group tag, then the nested fields, then an end-group tag with the same field
        // number; a reader pairs them by number, so neither may be dropped.
        output.writeTag(fieldNumber, 3);
        // Nested fields go through the writer stored on the stream, not necessarily this instance.
        schema.writeTo(msg, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public final void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed) throws ProtoStream.ParseError {
        // An empty list still writes the tag and a length of 0 when packed, but nothing when
        // unpacked. A null list, or a null element at unboxing, throws NullPointerException.
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            // The length prefix comes before the data, so all sizes are summed first; the sizing
            // call and the write call for each type must agree, or the reader splits the field at
            // the wrong byte.
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                // A bool varint is one byte, so three values give a length of 3 followed by three
                // bytes.
                dataSize += ProtoStream.computeBoolSizeNoTag(value.get(i).booleanValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeBoolNoTag(value.get(i2).booleanValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeBool(fieldNumber, value.get(i3).booleanValue());
        }
    }

    @Override
    public final void writeStringList(int fieldNumber, List<String> value) throws ProtoStream.ParseError {
        // An ObjectList exposes its raw elements, which may be either String or ByteBlob; a
        // ByteBlob is written as bytes under the same field number, since strings and bytes share
        // the length-delimited wire form. A raw element of any other type throws
        // ClassCastException.
        if (value instanceof ObjectList) {
            ObjectList lazyFieldAccessor = (ObjectList) value;
            for (int i = 0; i < value.size(); i++) {
                Object raw = lazyFieldAccessor.getRaw(i);
                if (raw instanceof String) {
                    this.output.writeString(fieldNumber, (String) raw);
                } else {
                    this.output.writeBytes(fieldNumber, (ByteBlob) raw);
                }
            }
            return;
        }
        for (int i2 = 0; i2 < value.size(); i2++) {
            this.output.writeString(fieldNumber, value.get(i2));
        }
    }

    @Override
    public final void writeBytesList(int fieldNumber, List<ByteBlob> value) throws ProtoStream.ParseError {
        // Bytes have no packed form; each element becomes its own tagged field.
        for (int i = 0; i < value.size(); i++) {
            this.output.writeBytes(fieldNumber, value.get(i));
        }
    }

    @Override
    public final void writeGroupList(int fieldNumber, List<?> value, Schema schema) throws ProtoStream.ParseError {
        for (int i = 0; i < value.size(); i++) {
            // Each element gets its own start and end tags through writeGroup.
            writeGroup(fieldNumber, value.get(i), schema);
        }
    }

    @Override
    public final void writeMessageList(int fieldNumber, List<?> value, Schema schema) throws ProtoStream.ParseError {
        for (int i = 0; i < value.size(); i++) {
            // Each element becomes its own tagged message through writeMessage, with the same
            // ServiceSession cast.
            writeMessage(fieldNumber, value.get(i), schema);
        }
    }

    @Override
    public final void writeInt32List(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                // A negative int32 is sized as a ten-byte varint, so a packed list of -1 and 1 has
                // length 11.
                dataSize += ProtoStream.computeInt32SizeNoTag(value.get(i).intValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeInt32NoTag(value.get(i2).intValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeInt32(fieldNumber, value.get(i3).intValue());
        }
    }

    @Override
    public final void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                dataSize += ProtoStream.computeUInt32SizeNoTag(value.get(i).intValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                // Elements go out as raw varints, matching how computeUInt32SizeNoTag sized them:
                // 300 takes two bytes, 5 takes one.
                this.output.writeRawVarint32(value.get(i2).intValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeUInt32(fieldNumber, value.get(i3).intValue());
        }
    }

    @Override
    public final void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                // Zigzag sizing keeps small negatives short: -1 encodes as 1, one byte, where an
                // int32 -1 takes ten.
                dataSize += ProtoStream.computeSInt32SizeNoTag(value.get(i).intValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeSInt32NoTag(value.get(i2).intValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeSInt32(fieldNumber, value.get(i3).intValue());
        }
    }

    @Override
    public final void writeFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                // Each element is four bytes, so n elements give a length of 4n.
                dataSize += ProtoStream.computeFixed32SizeNoTag(value.get(i).intValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeFixed32NoTag(value.get(i2).intValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeFixed32(fieldNumber, value.get(i3).intValue());
        }
    }

    @Override
    public final void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                dataSize += ProtoStream.computeSFixed32SizeNoTag(value.get(i).intValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                // The same four-byte writer as fixed32, since the bytes do not depend on sign.
                this.output.writeFixed32NoTag(value.get(i2).intValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeFixed32(fieldNumber, value.get(i3).intValue());
        }
    }

    @Override
    public final void writeEnumList(int fieldNumber, List<Integer> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                // Sized as enums but written as int32 varints, the same encoding writeEnum uses.
                dataSize += ProtoStream.computeEnumSizeNoTag(value.get(i).intValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeInt32NoTag(value.get(i2).intValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeInt32(fieldNumber, value.get(i3).intValue());
        }
    }

    @Override
    public final void writeInt64List(int fieldNumber, List<Long> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                // Sized as int64 but written with the uint64 writer, which gives the same varint
                // bytes.
                dataSize += ProtoStream.computeInt64SizeNoTag(value.get(i).longValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeUInt64NoTag(value.get(i2).longValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeUInt64(fieldNumber, value.get(i3).longValue());
        }
    }

    @Override
    public final void writeUInt64List(int fieldNumber, List<Long> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                dataSize += ProtoStream.computeUInt64SizeNoTag(value.get(i).longValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeUInt64NoTag(value.get(i2).longValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeUInt64(fieldNumber, value.get(i3).longValue());
        }
    }

    @Override
    public final void writeSInt64List(int fieldNumber, List<Long> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                // Zigzag again: -2 encodes as 3, one byte.
                dataSize += ProtoStream.computeSInt64SizeNoTag(value.get(i).longValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeSInt64NoTag(value.get(i2).longValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeSInt64(fieldNumber, value.get(i3).longValue());
        }
    }

    @Override
    public final void writeFixed64List(int fieldNumber, List<Long> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                // Eight bytes per element, so n elements give a length of 8n.
                dataSize += ProtoStream.computeFixed64SizeNoTag(value.get(i).longValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeFixed64NoTag(value.get(i2).longValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeFixed64(fieldNumber, value.get(i3).longValue());
        }
    }

    @Override
    public final void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                dataSize += ProtoStream.computeSFixed64SizeNoTag(value.get(i).longValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                // The fixed64 writer covers sfixed64 because the bytes are the same.
                this.output.writeFixed64NoTag(value.get(i2).longValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeFixed64(fieldNumber, value.get(i3).longValue());
        }
    }

    @Override
    public final void writeFloatList(int fieldNumber, List<Float> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                // Four bytes per float, so a packed list of five floats has length 20.
                dataSize += ProtoStream.computeFloatSizeNoTag(value.get(i).floatValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeFloatNoTag(value.get(i2).floatValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeFloat(fieldNumber, value.get(i3).floatValue());
        }
    }

    @Override
    public final void writeDoubleList(int fieldNumber, List<Double> value, boolean packed) throws ProtoStream.ParseError {
        if (packed) {
            this.output.writeTag(fieldNumber, 2);
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                // Eight bytes per double.
                dataSize += ProtoStream.computeDoubleSizeNoTag(value.get(i).doubleValue());
            }
            this.output.writeRawVarint32(dataSize);
            for (int i2 = 0; i2 < value.size(); i2++) {
                this.output.writeDoubleNoTag(value.get(i2).doubleValue());
            }
            return;
        }
        for (int i3 = 0; i3 < value.size(); i3++) {
            this.output.writeDouble(fieldNumber, value.get(i3).doubleValue());
        }
    }

    @Override
    public final <K, V> void writeMap(int fieldNumber, MapEntryDefinition<K, V> metadata, Map<K, V> value) throws ProtoStream.ParseError {
        // Each entry is its own length-delimited field: tag, the entry size from MapEntryCodec,
        // then the key and value. An empty map writes nothing, and the wire order is the map's
        // iteration order.
        for (Map.Entry<K, V> entry : value.entrySet()) {
            this.output.writeTag(fieldNumber, 2);
            this.output.writeRawVarint32(MapEntryCodec.computeEntrySize(metadata, entry.getKey(), entry.getValue()));
            MapEntryCodec.writeEntry(this.output, metadata, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final void writeStartGroup(int fieldNumber) throws ProtoStream.ParseError {
        // Callers must close this with writeEndGroup on the same field number.
        this.output.writeTag(fieldNumber, 3);
    }

    @Override
    public final void writeEndGroup(int fieldNumber) throws ProtoStream.ParseError {
        this.output.writeTag(fieldNumber, 4);
    }

    @Override
    public final void writeMessageSetItem(int fieldNumber, Object value) throws ProtoStream.ParseError {
        // Message-set item group: type id in field 2, message in field 3, inside group 1. A
        // ByteBlob is written as lazy bytes. Any other value must be a ServiceSession, or the
        // cast throws ClassCastException.
        this.output.writeTag(1, 3);
        this.output.writeUInt32(2, fieldNumber);
        if (value instanceof ByteBlob) {
            this.output.writeLazyBytes(3, (ByteBlob) value);
        } else {
            this.output.writeMessage(3, (ServiceSession) value);
        }
        this.output.writeTag(1, 4);
    }
}
