/*
 * Stores screen elements in a public HashMap keyed by numeric id, with add, get and remove
 * operations.
 */
package com.drasavo.endcycle.engine.online.model.infos;

import com.drasavo.endcycle.ScreenElement;

import java.util.HashMap;
import java.util.Map;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class TransferredObjectMap {

	public Map<Long, ScreenElement> objects = new HashMap<Long, ScreenElement>();

	public <TResult extends ScreenElement> TResult addTransferredObject(long id, TResult o) {
		// A repeated id replaces the earlier element, and the given element is returned so the
		// call can sit inside an assignment.
		objects.put(id, o);
		return o;
	}
	public ScreenElement getTransferredObject(Long id) {
		// An id that was never added, or was already removed, yields null here and in
		// removeTransferredObject.
		return objects.get(id);
	}

	public ScreenElement removeTransferredObject(Long id) {
		return objects.remove(id);
	}

}
