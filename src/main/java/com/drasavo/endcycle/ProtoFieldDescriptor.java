package com.drasavo.endcycle;

import com.google.android.gms.internal.drive.zznm;
import com.google.android.gms.internal.drive.zznr;

/**
 * Describes one protobuf field: its number, types, repetition and how to merge values.
 */
public interface ProtoFieldDescriptor<T extends ProtoFieldDescriptor<T>>
		extends Comparable<T> {
	int getNumber();

	zznr getLiteType();

	zznm getJavaType();

	boolean isRepeated();

	boolean isPacked();

	EditableValue mergeInto(EditableValue builder,
			ServiceSession message);

	CloneableMessage mergeMessages(CloneableMessage target, CloneableMessage source);
}
