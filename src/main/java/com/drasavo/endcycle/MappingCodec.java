/*
 * Each codec runs unpack once on the header, prepare per mode to turn that setup into state,
 * decode per frame with that state, and free on the setup; types 0 and 1 share FrameFilter.
 */
package com.drasavo.endcycle;

/**
 * A residue codec of the Vorbis decoder: reads a residue setup from the stream header, prepares it for a mode, and
 * adds a frame's residue vectors to the channels' coefficients. codecs holds one per residue type 0, 1 and 2.
 */
public abstract class MappingCodec {
	public static MappingCodec[] codecs = {
		new FrameFilter(),
		// type 1: the used channels are decoded one after the other, each vector in order
		new FrameFilter() {
			@Override
			public int decode(FrameDecoder frameDecoder, Object obj, float[][] vectors, int[] usedChannels, int ch) {
				int used = 0;
				// Moves the vectors of used channels to the front, overwriting earlier slots of
				// the caller's array; with channels 0 and 2 used out of 3, vectors[1] becomes
				// vectors[2] and a count of 2 is passed on, and with none used nothing is decoded.
				for (int i = 0; i < ch; i++) {
					if (usedChannels[i] != 0)
						vectors[used++] = vectors[i];
				}
				return used == 0 ? 0 : decodeChannels(frameDecoder, obj, vectors, used, 1);
			}
		},
		new ZeroSkippingTransform()
	};

	public abstract Object unpack(StreamInfo streamInfo, BitStream bitStream);

	public abstract Object prepare(Context2 context, Insets mode, Object setup);

	/** Decodes into vectors[i] for the channels whose usedChannels entry is not 0; returns 0. */
	public abstract int decode(FrameDecoder frameDecoder, Object state, float[][] vectors, int[] usedChannels, int ch);

	public abstract void free(Object setup);
}
