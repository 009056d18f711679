/*
 * Abstract, per-runtime access to the extension fields of messages, where every operation takes
 * the message as a plain Object.
 */
package com.drasavo.endcycle;

import java.util.Map;

/**
 * Access to the extension fields of the messages of a runtime: whether a type has any, the set of a
 * message (read-only or to change), freezing it, and writing one extension entry.
 */
public abstract class ExtensionSchema<T> {
	public abstract boolean hasExtensions(ServiceSession prototype);

	public abstract FieldSet<?> getExtensions(Object message);

	public abstract FieldSet<?> getMutableExtensions(Object message);

	public abstract void markImmutable(Object message);

	public abstract int extensionNumber(Map.Entry<?, ?> extension);

	/**
	 * Writes one extension entry and may throw ProtoStream.ParseError.
	 */
	public abstract void serializeEntry(Writer2 writer, Map.Entry<?, ?> extension) throws ProtoStream.ParseError;
}
