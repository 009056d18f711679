/*
 * Checks ID equality, hashing, ordering and lookups. Two IDs with the same group and id are equal
 * and hash alike, so any instance finds a map entry. The static helpers handle null without
 * throwing.
 */
package com.drasavo.endcycle.utils;

import com.drasavo.endcycle.player.progress.AffinityProgress;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class IDTest {

	/**
	 * Builds an AffinityProgress whose character is ID(group, id), for the findObject lookups.
	 */
	static AffinityProgress progress(long group, long id) {
		AffinityProgress p = new AffinityProgress();
		p.setCharacter(new ID(group, id));
		return p;
	}

	@Test
	public void registryLookupMatchesGroupAndId() {
		Map<ID, String> registry = new HashMap<>();
		registry.put(new ID(2, 7), "modded");
		registry.put(new ID(0, 7), "base");

		// A lookup through the shared temp instance finds entries stored under other instances.
		assertEquals("modded", registry.get(ID.temp(2, 7)));
		// The one-argument constructor gives group 0, so it finds the base entry.
		assertEquals("base", registry.get(new ID(7)));
		assertNull(registry.get(ID.temp(1, 7)));
		assertTrue(ID.equals(null, null));
		assertFalse(ID.equals(new ID(1, 1), null));
		// Group is compared first: group 0 orders before group 1 even though id 9 is above id 0.
		assertTrue(ID.compare(new ID(0, 9), new ID(1, 0)) < 0);
	}

	@Test
	public void findObjectByIdOverIdentifiables() {
		List<AffinityProgress> list = Arrays.asList(progress(0, 1), progress(3, 1), progress(3, 2));

		// Both group and id must match: ID(3, 1) picks the second element, not ID(0, 1).
		assertSame(list.get(1), ID.findObject(list, new ID(3, 1)));
		assertEquals(2, ID.findObjectIndex(list, new ID(3, 2)));
		assertNull(ID.findObject(list, new ID(4, 1)));
		// A null ID gives -1 rather than an exception.
		assertEquals(-1, ID.findObjectIndex(list, null));
	}
}
