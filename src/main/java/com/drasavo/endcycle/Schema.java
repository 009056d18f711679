/*
 * Per-type message operations with no state of their own. writeTo sends the message to a Writer2
 * and may throw ProtoStream.ParseError. The other methods either return a value or change the
 * message passed first.
 */
package com.drasavo.endcycle;

/**
 * The operations on the messages of one type: equality, hash, merge, freezing, required-field check,
 * writing field by field and the encoded size.
 */
public interface Schema<T> {
	boolean isEqual(T message, T other);

	int hashCode(T message);

	boolean isInitialized(T message);

	void mergeFrom(T message, T other);

	void makeImmutable(T message);

	void writeTo(T message, Writer2 writer) throws ProtoStream.ParseError;

	int getSerializedSize(T message);
}
