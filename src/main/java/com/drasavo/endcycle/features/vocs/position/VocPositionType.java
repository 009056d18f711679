/*
 * Lists the ways a position can relate to a target coordinate, each with a readable name returned
 * by getDataName.
 */
package com.drasavo.endcycle.features.vocs.position;

import com.drasavo.endcycle.Identifiable;

public enum VocPositionType implements Identifiable {
	CLOSER("closer than"),
	EQUAL("equal to"),
	FURTHER("further than"),
	IGNORE("ignored");

	public final String dataName;

	VocPositionType(String name) {
		dataName = name;
	}

	public String getDataName() {
		return dataName;
	}
}
