/*
 * Maps integer ids to results. release removes one id while holding the map's own lock.
 */
package com.drasavo.endcycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Results kept by id after their client let them go; release drops one.
 */
public final class ResultRegistry {

	public final Map<Integer, Object> results = new HashMap<>();

	public void release(Integer id) {
		// The map itself is the lock. Removing an id that is not present changes nothing.
		synchronized (results) {
			results.remove(id);
		}
	}
}
