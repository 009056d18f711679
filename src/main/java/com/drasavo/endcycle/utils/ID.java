/*
 * Two-part long key with value equality, ordering and hashing, plus static helpers that compare
 * nullable IDs and search lists of Identifiable2 by getId(). The shared TEMP key from temp() holds
 * its values only until the next temp call rewrites them.
 */
package com.drasavo.endcycle.utils;

import com.drasavo.endcycle.Identifiable2;

import java.util.List;

/**
 * Identifies a data entry by group (the mod that owns it, 0 for the game's own data) and id
 * within the group. Two IDs are equal when both parts are, which is how registries match them.
 */
public class ID implements Comparable<ID> {

	/**
	 * Shared instance handed out by temp(); lookups use it so they do not allocate.
	 */
	public static final ID TEMP = new ID();

	/**
	 * Both fields are public and mutable; changing one after an ID is used as a hash key changes
	 * its hashCode, so the map can no longer find it.
	 */
	public long group;
	public long id;

	public ID() {
	}

	/**
	 * A one-part ID falls in group 0, so new ID(5) equals new ID(0, 5).
	 */
	public ID(long id) {
		this(0, id);
	}

	public ID(long group, long id) {
		this.group = group;
		this.id = id;
	}

	public ID(ID other) {
		this(other.group, other.id);
	}

	public long getGroup() {
		return group;
	}

	public long getId() {
		return id;
	}

	/**
	 * Steps to the next id in the same group.
	 */
	public void increment() {
		id++;
	}

	/**
	 * Sets and returns the shared TEMP instance, for a lookup that must not keep it.
	 */
	public static ID temp(long group, long id) {
		TEMP.group = group;
		TEMP.id = id;
		return TEMP;
	}

	/**
	 * A new ID equal to id, or null for null.
	 */
	public static ID copy(ID id) {
		return id == null ? null : new ID(id);
	}

	/**
	 * Null-safe equality: two nulls are equal.
	 */
	public static boolean equals(ID a, ID b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Orders by group, then id; null comes first.
	 */
	public static int compare(ID a, ID b) {
		// Two nulls compare as 0; for example compare(null, new ID(0, 0)) is -1.
		if (a == null) return b == null ? 0 : -1;
		if (b == null) return 1;
		return a.compareTo(b);
	}

	/**
	 * The first object whose getId() equals id, or null.
	 */
	public static <T extends Identifiable2> T findObject(Iterable<T> objects, ID id) {
		for (T object : objects) {
			// Null elements are skipped; with a null id the result is the first object whose
			// getId() is null.
			if (object != null && equals(object.getId(), id)) return object;
		}
		return null;
	}

	/**
	 * Index of the first object whose getId() equals id, or -1.
	 */
	public static int findObjectIndex(List<? extends Identifiable2> objects, ID id) {
		for (int i = 0; i < objects.size(); i++) {
			Identifiable2 object = objects.get(i);
			if (object != null && equals(object.getId(), id)) return i;
		}
		return -1;
	}

	@Override
	public int compareTo(ID other) {
		// Compares instead of subtracting, so two longs far apart cannot overflow into the wrong
		// sign.
		if (group != other.group) return group < other.group ? -1 : 1;
		if (id != other.id) return id < other.id ? -1 : 1;
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ID)) return false;
		ID other = (ID) o;
		return group == other.group && id == other.id;
	}

	@Override
	public int hashCode() {
		// Folds each long to an int as Long.hashCode does and combines them with 31, e.g. 1:2
		// gives 31 * 1 + 2 = 33.
		return 31 * (int) (group ^ (group >>> 32)) + (int) (id ^ (id >>> 32));
	}

	/**
	 * "group:id".
	 */
	@Override
	public String toString() {
		return group + ":" + id;
	}
}
