package com.drasavo.endcycle;

/**
 * Skips the transform when a frame carries no data for any block.
 */
public class ZeroSkippingTransform extends FrameFilter
{
	/**
	 * Transforms the blocks, unless every entry of blockOffsets is zero, in which case nothing is done and 0 is returned.
	 */
	@Override
	public int decode(FrameDecoder frameDecoder, Object bitStream, float blocks[][], int blockOffsets[], int dataSize)
	{
		int block = 0;
		// Only the first dataSize offsets are checked, so blockOffsets needs at least that many
		// entries.
		while (block < dataSize)
		{
			if (blockOffsets[block] != 0) break;
			block++;
		}

		if (block == dataSize)
		{
			/* No need to transform if all values are zero. . . */
			return 0;
		}
		else
		{
			/* Looks like we have a valid block to transform. . . */
			return decodeMono(frameDecoder, bitStream, blocks, dataSize);
		}
	}
}
