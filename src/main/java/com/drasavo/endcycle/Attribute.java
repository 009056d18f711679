/*
 * Models named attributes as a singly linked chain through next, each holding its raw content in
 * bytes. Walking from this node, the chain gives its length, its total serialized size, or its
 * written form: for each attribute, a two-byte name value from the constant pool, a four-byte
 * length, then the content. encode supplies each attribute's content and copy builds a new
 * attribute from a slice of a source buffer. Subclasses can override both; the base versions
 * return or copy raw bytes unchanged.
 */
package com.drasavo.endcycle;

public class Attribute {
    public final String name;

    public byte[] bytes;
    /**
     * Next attribute in the chain; null ends it. Each chain-walking method starts at this node, so
     * attributes before it are not counted.
     */
    public Attribute next;

    public Attribute(String name) {
        this.name = name;
    }

    public boolean isCodeAttribute() {
        return false;
    }

    public CodeLabel[] getSubAttributes() {
        return null;
    }

    /**
     * Counts this node plus every node reachable through next, so the result is at least 1.
     */
    public final int getAttributeCount() {
        Attribute attribute = this;
        int attributeCount = 0;
        while (attribute != null) {
            ++attributeCount;
            attribute = attribute.next;
        }
        return attributeCount;
    }

    /**
     * Registers each name in the constant pool before encoding, so the pool already holds every
     * name by the time putAttributes writes them. Each attribute adds 6 header bytes to its
     * content length. For example, two attributes with 10 and 0 content bytes give 16 + 6 = 22.
     */
    public final int computeAttributesSize(
            final ConstantPool constantPool,
            final byte[] code,
            final int codeLength,
            final int stackMapTableNumberOfEntries,
            final int stackMapTableSize) {
        Attribute attribute = this;
        int size = 0;
        while (attribute != null) {
            constantPool.addName(attribute.name);

            final ByteVector attributeContent =
                    attribute.encode(constantPool, code, codeLength, stackMapTableNumberOfEntries, stackMapTableSize);
            size += 6 + attributeContent.length;
            attribute = attribute.next;
        }
        return size;
    }

    /**
     * The returned vector uses this attribute's own bytes array as its data rather than a copy,
     * and its length is the array's length. bytes must be set before this is called, or reading
     * bytes.length throws.
     */
    public ByteVector encode(
            final ConstantPool constantPool,
            final byte[] code,
            final int codeLength,
            final int stackMapTableNumberOfEntries,
            final int stackMapTableSize) {
        final ByteVector content = new ByteVector();
        content.data = bytes;
        content.length = bytes.length;
        return content;
    }

    /**
     * Calls encode again for each attribute, so content is rebuilt here rather than reused from
     * computeAttributesSize.
     */
    public final void putAttributes(
            final ConstantPool constantPool,
            final byte[] code,
            final int codeLength,
            final int stackMapTableNumberOfEntries,
            final int stackMapTableSize,
            final ByteVector output) {
        Attribute attribute = this;
        while (attribute != null) {
            final ByteVector attributeContent =
                    attribute.encode(constantPool, code, codeLength, stackMapTableNumberOfEntries, stackMapTableSize);
            output
                    .putShort(constantPool.addName(attribute.name))
                    .putInt(attributeContent.length);
            output.putByteArray(attributeContent.data, 0, attributeContent.length);
            attribute = attribute.next;
        }
    }

    /**
     * Only the byte range is used; charBuffer, indirectStringCacheOffset and labels are ignored.
     * The new attribute has no next link.
     */
    public Attribute copy(
            final ByteSource classFileBuffer,
            final int offset,
            final int length,
            final char[] charBuffer,
            final int indirectStringCacheOffset,
            final CodeLabel[] labels) {
        final Attribute attribute = new Attribute(name);
        attribute.bytes = new byte[length];
        System.arraycopy(classFileBuffer.data, offset, attribute.bytes, 0, length);
        return attribute;
    }

}
