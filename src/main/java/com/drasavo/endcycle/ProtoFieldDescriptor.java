/*
 * Describes one message field, with its number, zznr and zznm types, and repeated and packed
 * flags. It merges values into builders or mutable messages; descriptors compare with one another.
 */
package com.drasavo.endcycle;

import com.google.android.gms.internal.drive.zznm;
import com.google.android.gms.internal.drive.zznr;

public interface ProtoFieldDescriptor<T extends ProtoFieldDescriptor<T>>
		extends Comparable<T> {
	int getNumber();

	zznr getLiteType();

	zznm getFieldType();

	boolean isRepeated();

	boolean isPacked();

	EditableValue mergeBuilder(EditableValue builder,
			ServiceSession message);

	CloneableMessage mergeMutable(CloneableMessage target, CloneableMessage source);
}
