/*
 * Connects MessageSchema to the unknownFields slot on GeneratedMessage2. setFields and
 * getUnknownFields store and fetch that value, and makeImmutable freezes it in place. Size, merge
 * and write calls delegate to the UnknownFields object they receive.
 */
package com.drasavo.endcycle;

/** Reads, merges and writes the unknown fields stored on generated messages. */
public final class UnknownFieldSchema extends MessageSchema {

    /**
     * set, get and makeImmutable take the message and cast it to GeneratedMessage2. getSize, merge and
     * write take the UnknownFields value itself.
     */
    public static void setUnknownFields(Object message, UnknownFields value) {
        ((GeneratedMessage2) message).unknownFields = value;
    }

    @Override
    public final int getSize(Object message) {
      return ((UnknownFields) message).getSize();
    }

    @Override
    public Object getUnknownFields(Object message) {
        return ((GeneratedMessage2) message).unknownFields;
    }

    @Override
    public final int getGroupedSize(Object message) {
      return ((UnknownFields) message).getGroupedSize();
    }

    @Override
    public final void makeImmutable(Object message) {
      ((GeneratedMessage2) message).unknownFields.freeze();
    }


    @Override
    public final Object merge(Object message, Object other) {
      UnknownFields messageFields = (UnknownFields) message;
      UnknownFields otherFields = (UnknownFields) other;
      // Merging an empty set returns the existing fields unchanged; any other merge builds the
      // combination.
      if (otherFields.equals(UnknownFields.empty())) {
        return messageFields;
      }
      return UnknownFields.combine(messageFields, otherFields);
    }

    @Override
    public final void writeTo(Object message, Writer2 writer) throws ProtoStream.ParseError {
      ((UnknownFields) message).writeTo(writer);
    }

    @Override
    public final void setFields(Object message, Object value) {
        // A value that is not UnknownFields fails this cast with a ClassCastException.
        setUnknownFields(message, (UnknownFields) value);
    }

    @Override
    public final void writeGrouped(Object message, Writer2 writer) throws ProtoStream.ParseError {
      ((UnknownFields) message).writeGroupedTo(writer);
    }

}
