/*
 * An ArrayList of IDs with a chainable helper that appends one ID a random number of times.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;

public class IdList extends ArrayList<ID> {
	public static final long serialVersionUID = 1417162161824795064L;

	public IdList addRandom(ID id, int min, int max) {
		// MathUtils.random includes both ends, so min 2 and max 4 adds 2, 3 or 4 copies.
		int count = MathUtils.random(min, max);
		for (int i = 0; i < count; ++i) {
			this.add(id);
		}
		return this;
	}
}
