/*
 * Reads the header of one coded block from a ChunkBuffer, prepares per-channel coefficient storage
 * and hands the block to a visitor. decodeBlock reads a mode index, looks that mode up in
 * config.info to choose the block size and optional neighbor flags, copies the chunk's timing and
 * marker, zeroes the coefficients and then dispatches through NodeVisitor.defaultVisitors. The
 * constructor allocates the bit stream and reset releases it, both only when config.encoderMode is
 * nonzero.
 */
package com.drasavo.endcycle;

public class FrameDecoder
{

	public int blockIndex;
	public int blockFlag;
	public BitStream bitStream;
	public Context2 config;
	public long startTimeStamp;
	public long endTimeStamp;
	public int prevBlockFlag;
	public int nextBlockFlag;
	public int marker;
	public int coefficientCount;
	public float[][] coefficients;
	public int spareCount;
	public int spareSize;
	public int spareOffset;
	public int spareValue;

	public FrameDecoder(Context2 config)
	{
		this.blockIndex = 0;
		this.blockFlag = 0;
		this.bitStream = new BitStream();
		this.coefficients = new float[0][];
		this.config = config;
		if(config.encoderMode != 0)
		{
			this.bitStream.allocate();
		}
	}

	public void setConfig(Context2 config)
	{
		this.config = config;
	}

	public int reset()
	{
		if(this.config != null && this.config.encoderMode != 0)
		{
			this.bitStream.release();
		}

		return 0;
	}

	public int decodeBlock(ChunkBuffer chunk)
	{
		StreamInfo info = this.config.info;
		this.bitStream.setBuffer(chunk.data, chunk.start, chunk.end);
		if(this.bitStream.readBits(1) != 0) //the leading bit must be clear
		{
			return -1;
		} else
		{
			int blockIndex = this.bitStream.readBits(this.config.blockIndexBits);
			// readBits reports a failed read as -1, which aborts the whole block with -1.
			if(blockIndex == -1)
			{
				return -1;
			} else
			{
				this.blockIndex = blockIndex;
				this.blockFlag = info.modes[this.blockIndex].top;
				// Only modes with a nonzero top value carry the two extra flag bits; otherwise
				// both flags default to 0.
				if(this.blockFlag != 0)
				{
					this.prevBlockFlag = this.bitStream.readBits(1);
					this.nextBlockFlag = this.bitStream.readBits(1);
					if(this.nextBlockFlag == -1)
					{
						return -1;
					}
				} else
				{
					this.prevBlockFlag = 0;
					this.nextBlockFlag = 0;
				}

				this.startTimeStamp = chunk.startTime;
				// The stored end time is three units before the chunk's end time.
				this.endTimeStamp = chunk.endTime - 3L;
				this.marker = chunk.marker;
				this.coefficientCount = info.blockSizes[this.blockFlag];

				//Create and clear one coefficient array per channel
				if(this.coefficients.length < info.channels)
				{
					// The outer array only grows and per-channel arrays are reused when long
					// enough, so they can be longer than coefficientCount; only the first
					// coefficientCount entries are zeroed.
					this.coefficients = new float[info.channels][];
				}

				for(int channel = 0; channel < info.channels; ++channel)
				{
					if(this.coefficients[channel] == null || this.coefficients[channel].length < this.coefficientCount)
					{
						this.coefficients[channel] = new float[this.coefficientCount];
					}

					for(int index = 0; index < this.coefficientCount; ++index)
					{
						this.coefficients[channel][index] = 0.0F;
					}
				}

				// The mode's right value picks a visitor type, and that visitor's return value
				// becomes this method's result.
				int visitorType = info.visitorTypes[info.modes[blockIndex].right];
				return NodeVisitor.defaultVisitors[visitorType].visit(this, this.config.blockParams[blockIndex]);
			}
		}
	}
}
