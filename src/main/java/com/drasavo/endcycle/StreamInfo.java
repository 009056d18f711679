/*
 * A plain mutable holder with no logic of its own. For floors, residues and mappings, the types
 * array and the configs array are parallel, so the type at index i tells what kind of Object sits
 * at index i of the configs.
 */
package com.drasavo.endcycle;

/**
 * Setup of a Vorbis stream as its headers give it: the channel count, the short and long block sizes, the number of
 * codebooks, the modes, and the floor, residue and mapping setups with the type of each.
 */
public class StreamInfo {
	public int channels;
	/** Block sizes in samples, indexed by a mode's block flag (0 short, 1 long). */
	public int[] blockSizes = new int[2];
	public int bookCount;

	/** The modes: top is the block flag, left the window type, bottom the transform type, right the mapping. */
	public Insets[] modes;
	/** The type of each mapping, an index into NodeVisitor.defaultVisitors. */
	public int[] visitorTypes;

	public int floorCount;
	public int[] floorTypes;
	public Object[] floorConfigs;

	public int residueCount;
	public int[] residueTypes;
	public Object[] residueConfigs;

	public int mappingCount;
	public int[] mappingTypes;
	public Object[] mappingConfigs;

	public int flagCount;
}
