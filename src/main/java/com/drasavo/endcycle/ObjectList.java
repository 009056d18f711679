package com.drasavo.endcycle;

import java.util.List;

/**
 * A list of strings whose elements may be kept raw (String, ByteBlob or UTF-8 bytes) and are decoded
 * when read as strings.
 */
public interface ObjectList<E> extends List<E> {
	/** The element as stored, not decoded. */
	Object getRaw(int index);

	/** The stored elements, read-only. */
	List<?> getUnmodifiableView();

	/** A read-only view of this list (this list itself if it is one). */
	ObjectList makeImmutable();
}
