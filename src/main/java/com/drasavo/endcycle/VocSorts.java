/*
 * Named comparators for ordering vocs, each pairing a label with a comparison on a single
 * attribute, plus SORT_OPTIONS, the list of choices in a fixed order. The ascending and descending
 * variants compare the same attribute with the operands swapped. Role, element and type are
 * ordered by their own compareTo, so their order follows those types.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.List;

public class VocSorts {
	public static final NamedVocComparator NAME_ASC = new NamedVocComparator("Name A-Z", (left, right) -> left.name().compareTo(right.name()));
	public static final NamedVocComparator NAME_DESC = new NamedVocComparator("Name Z-A", (left, right) -> right.name().compareTo(left.name()));
	public static final NamedVocComparator ROLE = new NamedVocComparator("Role", (left, right) -> left.getRole().compareTo(right.getRole()));
	public static final NamedVocComparator ELEMENT = new NamedVocComparator("Element", (left, right) -> left.getElement().compareTo(right.getElement()));
	public static final NamedVocComparator TYPE = new NamedVocComparator("Type", (left, right) -> left.getVocType().compareTo(right.getVocType()));
	public static final NamedVocComparator LEVEL_ASC = new NamedVocComparator("Level 1-5", (left, right) -> Integer.compare(left.getLevel(), right.getLevel()));
	public static final NamedVocComparator LEVEL_DESC = new NamedVocComparator("Level 5-1", (left, right) -> Integer.compare(right.getLevel(), left.getLevel()));
	public static final NamedVocComparator POWER_ASC = new NamedVocComparator("Power Low-High", (left, right) -> Integer.compare(left.getPower(), right.getPower()));
	public static final NamedVocComparator POWER_DESC = new NamedVocComparator("Power High-Low", (left, right) -> Integer.compare(right.getPower(), left.getPower()));
	public static final NamedVocComparator CRUSH_ASC = new NamedVocComparator("Crush Low-High", (left, right) -> Integer.compare(left.getCrushPower(), right.getCrushPower()));
	public static final NamedVocComparator CRUSH_DESC = new NamedVocComparator("Crush High-Low", (left, right) -> Integer.compare(right.getCrushPower(), left.getCrushPower()));
	public static final List<NamedVocComparator> SORT_OPTIONS = new ArrayList<>();

	static {
		// Index 0 holds null rather than a comparator, so readers of this list must handle null;
		// the eleven named sorts follow at indexes 1 to 11.
		SORT_OPTIONS.add(null);
		SORT_OPTIONS.add(NAME_ASC);
		SORT_OPTIONS.add(NAME_DESC);
		// List order differs from declaration order: the level sorts come before element, role and
		// type.
		SORT_OPTIONS.add(LEVEL_ASC);
		SORT_OPTIONS.add(LEVEL_DESC);
		SORT_OPTIONS.add(ELEMENT);
		SORT_OPTIONS.add(ROLE);
		SORT_OPTIONS.add(TYPE);
		SORT_OPTIONS.add(POWER_ASC);
		SORT_OPTIONS.add(POWER_DESC);
		SORT_OPTIONS.add(CRUSH_ASC);
		SORT_OPTIONS.add(CRUSH_DESC);
	}
}
