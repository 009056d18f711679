/*
 * Declares a cloneable stateful value that builds, merges and defaults ServiceSession objects.
 */
package com.drasavo.endcycle;

public interface EditableValue extends StatefulObject, Cloneable {
	ServiceSession build();

	EditableValue merge(ServiceSession value);

	ServiceSession getDefault();
}
