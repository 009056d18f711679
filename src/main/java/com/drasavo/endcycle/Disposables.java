package com.drasavo.endcycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks listener holders for bulk clearing.
 */
public class Disposables {

	/**
	 * Weak keys let a holder drop out once nothing else references it.
	 */
	public final Set<ListenerHolder2<?>> disposables = Collections.newSetFromMap(new WeakHashMap<>());

	/**
	 * Clears each tracked holder, then empties the set.
	 */
	public final void disposeAll() {
		for (ListenerHolder2<?> key : disposables) {
			key.clear();
		}
		disposables.clear();
	}
}
