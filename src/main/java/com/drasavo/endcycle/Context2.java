/*
 * Public fields with no behaviour, which the decoding stages read and fill directly; for example,
 * CombineOp takes the block sizes from info.
 */
package com.drasavo.endcycle;

/**
 * Decoder state of one Vorbis stream: its setup, the codebooks, the windows and inverse transforms of each block
 * size, and the prepared state of each mode.
 */
public class Context2 {
	public StreamInfo info;
	public int encoderMode;
	/** Number of bits of the mode number at the start of an audio packet. */
	public int blockIndexBits;
	/** Prepared mapping state of each mode, as NodeVisitor.visit(Context2, Insets, Object) returns it. */
	public Object[] blockParams;
	public int sampleCount;

	/** Windows indexed by block flag, previous and next block flag, and window type. */
	public float[][][][][] windowTable;
	/** Per block flag, the transforms of that size; [flag][0] is its Mdct. */
	public Object[][] transforms;
	public Book[] codebooks;
}
