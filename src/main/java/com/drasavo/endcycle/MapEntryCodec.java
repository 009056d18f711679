/*
 * Writes or measures one map entry as two elements, the key as field 1 and the value as field 2.
 * Each uses the wire type from the entry definition.
 */
package com.drasavo.endcycle;

public final class MapEntryCodec<K, V> {

    /**
     * Writes a single map entry.
     */
    public static <K, V> void writeEntry(
        ProtoStream output, MapEntryDefinition<K, V> type, K key, V value)
        throws ProtoStream.ParseError {
        FieldSet.writeElement(output, type.keyWireType, 1, key);
        FieldSet.writeElement(
            output, type.valueWireType, 2, value);
    }

    /**
     * Adds the sizes of the same two elements that writeEntry writes.
     */
    public static <K, V> int computeEntrySize(
        MapEntryDefinition<K, V> type, K key, V value) {
        return FieldSet.computeElementSize(type.keyWireType,
            1, key)
            + FieldSet.computeElementSize(type.valueWireType,
            2, value);
    }
}
