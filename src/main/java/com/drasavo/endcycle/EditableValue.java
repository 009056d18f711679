package com.drasavo.endcycle;

/**
 * A value holder with a default that returns a copy carrying a new value.
 */
public interface EditableValue extends StatefulObject, Cloneable {
	Value getValue();

	EditableValue withValue(Value value);

	Value getDefault();
}
