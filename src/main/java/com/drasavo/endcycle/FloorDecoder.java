/*
 * Parses a per-packet header from a bit stream, prepares the floor, residue and mapping handlers
 * it names, and decodes each frame's channels into windowed output in place. visit(StreamInfo,
 * BitStream) yields a PacketInfo or null, visit(Context2, Insets, Object) turns that packet into a
 * DecodeState, and visit(FrameDecoder, Object) consumes that state once per frame.
 */
package com.drasavo.endcycle;

/**
 * Reconstructs all audio channels of one frame and prepares coefficients for synthesis.
 */
public class FloorDecoder extends NodeVisitor {

	/**
	 * Scratch arrays reused across frames and regrown together when shorter than the channel
	 * count; the frame visit is synchronized, so calls never interleave writes to them.
	 */
	public float[][] coefficients = null;
	public int[] lookupIndex = null;
	public int[] lookupCount = null;
	public Object[] decodedValues = null;

	@Override
	public void visitValue(Object packet) {
	}

	@Override
	public Object visit(StreamInfo u, BitStream opb) {
		PacketInfo packet = new PacketInfo();

		// optional count, defaults to one
		if (opb.readBits(1) != 0) {
			// Four bits plus one gives 1 to 16 entries, matching the 16-slot index arrays.
			packet.channelCount = opb.readBits(4) + 1;
		} else {
			packet.channelCount = 1;
		}

		if (opb.readBits(1) != 0) {
			// Eight bits plus one allows 1 to 256 pairs; without the flag the count stays 0 and
			// the frame visit undoes no coupling.
			packet.couplingCount = opb.readBits(8) + 1;

			for (int i = 0; i < packet.couplingCount; i++) {
				// Each coupling pair reads bitLength(channels - 1) bits per index; both indices must
				// be distinct and below the channel count or the packet is rejected.
				packet.couplingMagnitude[i] = opb.readBits(BitUtils.bitLength(u.channels - 1));
				packet.couplingAngle[i] = opb.readBits(BitUtils.bitLength(u.channels - 1));

				if (packet.couplingMagnitude[i] < 0 || packet.couplingAngle[i] < 0 || packet.couplingMagnitude[i] == packet.couplingAngle[i]
					|| packet.couplingMagnitude[i] >= u.channels || packet.couplingAngle[i] >= u.channels) {
					packet.release();
					return null;
				}
			}
		}

		// reserved bits must be zero
		if (opb.readBits(2) > 0) {
			packet.release();
			return null;
		}

		// With one entry the mux is not read, so every channel keeps the default 0 and belongs to
		// entry 0.
		if (packet.channelCount > 1) {
			for (int i = 0; i < u.channels; i++) {
				packet.channelMux[i] = opb.readBits(4);
				if (packet.channelMux[i] >= packet.channelCount) {
					packet.release();
					return null;
				}
			}
		}

		// Any index not below the stream's floor, residue or mapping count releases the packet and
		// yields null.
		for (int i = 0; i < packet.channelCount; i++) {
			packet.floorIndex[i] = opb.readBits(8);
			if (packet.floorIndex[i] >= u.floorCount) {
				packet.release();
				return null;
			}
			packet.residueIndex[i] = opb.readBits(8);
			if (packet.residueIndex[i] >= u.residueCount) {
				packet.release();
				return null;
			}
			packet.mappingIndex[i] = opb.readBits(8);
			if (packet.mappingIndex[i] >= u.mappingCount) {
				packet.release();
				return null;
			}
		}

		return packet;
	}

	/**
	 * For each entry, the stored types pick implementations from the static tables, and each
	 * implementation prepares its data from the matching config.
	 */
	@Override
	public Object visit(Context2 ctx, Insets setup, Object packetObj) {
		int n;
		int currentFloor;
		StreamInfo StreamInfo = ctx.info;
		DecodeState state = new DecodeState();

		PacketInfo packet = (PacketInfo) packetObj;

		state.packet = packet;
		state.setup = setup;
		state.floorData = new Object[packet.channelCount];

		int residueChannel, mapCount;
		state.residueData = new Object[packet.channelCount];
		state.resultData = new Object[packet.channelCount];
		state.floors = new NodeVisitor2[packet.channelCount];
		state.residues = new Visitor[packet.channelCount];
		state.mappings = new MappingCodec[packet.channelCount];

		// resolve the decoders and their state for each entry
		for (n = 0; n < packet.channelCount; n++) {
			currentFloor = packet.floorIndex[n];
			residueChannel = packet.residueIndex[n];
			mapCount = packet.mappingIndex[n];

			state.floors[n] = NodeVisitor2.implementations[StreamInfo.floorTypes[currentFloor]];
			state.floorData[n] = state.floors[n].visitAction(ctx, setup, StreamInfo.floorConfigs[currentFloor]);

			state.residues[n] = Visitor.VARIANTS[StreamInfo.residueTypes[residueChannel]];
			state.residueData[n] = state.residues[n].apply(ctx, setup, StreamInfo.residueConfigs[residueChannel]);

			state.mappings[n] = MappingCodec.codecs[StreamInfo.mappingTypes[mapCount]];
			state.resultData[n] = state.mappings[n].prepare(ctx, setup, StreamInfo.mappingConfigs[mapCount]);
		}

		if (StreamInfo.flagCount != 0) {
			int sc = ctx.sampleCount;
		}

		n = StreamInfo.channels;
		return state;
	}

	/**
	 * Always returns 0. The block size follows the frame's block flag; the first half of each
	 * array is cleared and decoupled before the inverse transform, and the whole block is windowed
	 * after it.
	 */
	@Override
	public synchronized int visit(FrameDecoder fd, Object obj) {
		Context2 vd = fd.config;
		StreamInfo vi = vd.info;
		DecodeState state = (DecodeState) obj;
		PacketInfo packet = state.packet;
		Insets setup = state.setup;

		int window = vi.blockSizes[fd.blockFlag];

		fd.coefficientCount = window;

		int n = window;
		int hs = n / 2;

		// window lapping
		float[][][][][] lapWindow = vd.windowTable;
		float[] w = lapWindow[fd.blockFlag][fd.prevBlockFlag][fd.nextBlockFlag][setup.left];

		if (coefficients == null || coefficients.length < vi.channels) {
			coefficients = new float[vi.channels][];
			lookupCount = new int[vi.channels];
			lookupIndex = new int[vi.channels];
			decodedValues = new Object[vi.channels];

		}

		// Extract nonzero floors
		for (int i = 0; i < vi.channels; i++) {
			float[] curr = fd.coefficients[i];
			int currentResidueChannel = packet.channelMux[i];

			// A non-null combine result marks the channel as carrying data for this frame.
			decodedValues[i] = (state.residues[currentResidueChannel].combine(fd, state.residueData[currentResidueChannel], decodedValues[i]));

			if (decodedValues[i] != null) {
				lookupCount[i] = 1;
			} else {
				lookupCount[i] = 0;
			}

			for (int j = 0; j < hs; j++) {
				curr[j] = 0.f;
			}
		}

		// Inverse coupling derives each channel of a pair from the other, so data in either one
		// marks both.
		for (int i = 0; i < packet.couplingCount; i++) {
			// got a non-zero vector already
			if (lookupCount[packet.couplingMagnitude[i]] != 0 || lookupCount[packet.couplingAngle[i]] != 0) {
				lookupCount[packet.couplingMagnitude[i]] = 1;
				lookupCount[packet.couplingAngle[i]] = 1;
			}
		}

		// decode the channels of each entry together
		for (int i = 0; i < packet.channelCount; i++) {
			int temp = 0;
			for (int j = 0; j < vi.channels; j++) {
				if (packet.channelMux[j] == i) {
					if (lookupCount[j] != 0) {
						lookupIndex[temp] = 1;
					} else {
						lookupIndex[temp] = 0;
					}
					coefficients[temp] = fd.coefficients[j];
					temp++;
				}
			}

			state.mappings[i].decode(fd, state.resultData[i], coefficients, lookupIndex, temp);

		}

		// Pairs are undone in reverse order. Traced: m=3, a=1 gives magnitude 3, angle 2; m=3,
		// a=-1 gives magnitude 2, angle 3; m=-3, a=1 gives magnitude -3, angle -2; m=-3, a=-1
		// gives magnitude -2, angle -3.
		for (int i = packet.couplingCount - 1; i >= 0; i--) {
			float[] magnitude = fd.coefficients[packet.couplingMagnitude[i]];
			float[] angle = fd.coefficients[packet.couplingAngle[i]];

			for (int j = 0; j < hs; j++) {
				float m = magnitude[j];
				float a = angle[j];

				if (m > 0.f) {
					if (a > 0.f) {
						magnitude[j] = m;
						angle[j] = m - a;
					} else {
						angle[j] = m;
						magnitude[j] = m + a;
					}
				} else {
					if (a > 0.f) {
						magnitude[j] = m;
						angle[j] = m + a;
					} else {
						angle[j] = m;
						magnitude[j] = m - a;
					}
				}
			}
		}

		for (int i = 0; i < vi.channels; i++) {
			float[] coeff = fd.coefficients[i];
			int currentResidueChannel = packet.channelMux[i];
			state.residues[currentResidueChannel].evaluate(fd, state.residueData[currentResidueChannel], decodedValues[i], coeff);
		}

		// inverse transform
		for (int i = 0; i < vi.channels; i++) {
			float[] coeff = fd.coefficients[i];
			Mdct fft = (Mdct) vd.transforms[fd.blockFlag][0];
			fft.transform(coeff, coeff);
		}

		// apply the window, or silence channels without data
		for (int i = 0; i < vi.channels; i++) {
			float[] coeff = fd.coefficients[i];
			if (lookupCount[i] != 0) {
				for (int j = 0; j < n; j++) {
					coeff[j] *= w[j];
				}
			} else {
				for (int j = 0; j < n; j++) {
					coeff[j] = 0.f;
				}
			}
		}

		return 0;
	}

	/**
	 * release nulls every array, so any later use of a released packet throws
	 * NullPointerException.
	 */
	public class PacketInfo {

		public int channelCount;
		public int couplingCount;
		public int[] channelMux = new int[256];

		public int[] floorIndex = new int[16];
		public int[] residueIndex = new int[16];
		public int[] mappingIndex = new int[16];

		public int[] couplingMagnitude = new int[256];
		public int[] couplingAngle = new int[256];

		public void release() {
			channelMux = null;
			floorIndex = null;
			residueIndex = null;
			mappingIndex = null;
			couplingMagnitude = null;
			couplingAngle = null;
		}
	}

	/**
	 * Carries one packet's handlers and their prepared data, indexed by entry, to the frame visit.
	 */
	public class DecodeState {

		public PacketInfo packet;
		public Insets setup;

		public NodeVisitor2[] floors;
		public Visitor[] residues;
		public MappingCodec[] mappings;

		public Object[] floorData;
		public Object[] residueData;
		public Object[] resultData;
	}

}
