/*
 * Decodes Vorbis codewords and expands them into vectors. The constructor builds a flat binary
 * tree from the codeword lengths, and decodeEntry walks it one bit per step from the root. The
 * decode methods call decodeEntry repeatedly and copy or add rows of values into their output in
 * straight, interleaved or per-channel order. A failed codeword makes a method return -1 at once.
 */
package com.drasavo.endcycle;

/**
 * A Vorbis codebook: a Huffman tree over its entries, read bit by bit from a BitStream, and for vector books the
 * values of each entry (dimensions values per entry).
 */
public class Book {
	public int dimensions;
	public int entries;
	/** The values of entry e are values[e * dimensions] to values[e * dimensions + dimensions - 1]. */
	public float[] values;
	/** Children of node t are tree[2t] (bit 0) and tree[2t + 1] (bit 1): a node number, -(entry + 1) for a leaf, 0 for none. */
	public int[] tree;

	/**
	 * Builds the tree from the codeword length of each entry (0 for an unused entry): each entry in turn gets the
	 * lowest free codeword of its length, as Vorbis assigns them.
	 */
	public Book(int dimensions, int[] lengths, float[] values) {
		this.dimensions = dimensions;
		this.entries = lengths.length;
		this.values = values;
		// Each entry adds at most length new internal nodes along its path, so 1 plus the sum of
		// the lengths bounds the node count; each node takes two slots.
		int nodes = 1;
		for (int length : lengths) {
			nodes += length;
		}
		tree = new int[2 * nodes];
		// A one-element array, so the recursion can share one counter: the next free node number,
		// with 0 taken by the root.
		int[] used = {1};
		for (int e = 0; e < entries; e++) {
			if (lengths[e] > 0) {
				// Placing entries in order, each at the leftmost free slot of its depth, gives the
				// lowest free codeword: lengths 1, 2, 2 give 0, 10 and 11.
				place(0, 1, lengths[e], e, used);
			}
		}
	}

	private boolean place(int node, int depth, int length, int entry, int[] used) {
		for (int bit = 0; bit < 2; bit++) {
			int child = tree[2 * node + bit];
			// At the target depth the first empty slot takes the leaf, bit 0 before bit 1; a
			// filled slot is passed over.
			if (depth == length) {
				if (child == 0) {
					tree[2 * node + bit] = -(entry + 1);
					return true;
				}
				continue;
			}
			// A leaf higher up blocks the whole subtree under that bit.
			if (child < 0) {
				continue;
			}
			if (child == 0) {
				// An empty slot on the way down gets a new internal node.
				child = used[0]++;
				tree[2 * node + bit] = child;
			}
			if (place(child, depth + 1, length, entry, used)) {
				return true;
			}
		}
		return false;
	}

	/** Reads one codeword and returns its entry, or -1 when the stream ends or the bits lead nowhere. */
	public int decodeEntry(BitStream bits) {
		int node = 0;
		while (true) {
			int bit = bits.readBit();
			if (bit < 0) {
				return -1;
			}
			int child = tree[2 * node + bit];
			if (child < 0) {
				// Leaves store -(entry + 1), so -1 is entry 0 and -3 is entry 2.
				return -child - 1;
			}
			if (child == 0) {
				return -1;
			}
			node = child;
		}
	}

	/** Sets out[offset] to out[offset + n - 1] from whole vectors read in turn; 0, or -1 on a bad codeword. */
	public int decodeInto(float[] out, int offset, BitStream bits, int n) {
		for (int i = 0; i < n;) {
			int entry = decodeEntry(bits);
			if (entry == -1) {
				return -1;
			}
			for (int j = 0; j < dimensions; j++) {
				out[offset + i++] = values[entry * dimensions + j];
			}
		}
		return 0;
	}

	/** Adds whole vectors read in turn to out[offset] to out[offset + n - 1]; 0, or -1 on a bad codeword. */
	public int decodeAdd(float[] out, int offset, BitStream bits, int n) {
		for (int i = 0; i < n;) {
			int entry = decodeEntry(bits);
			if (entry == -1) {
				return -1;
			}
			for (int j = 0; j < dimensions; j++) {
				out[offset + i++] += values[entry * dimensions + j];
			}
		}
		return 0;
	}

	/**
	 * Reads n / dimensions vectors and adds them interleaved to out[offset] to out[offset + n - 1]: value j of vector
	 * i goes to out[offset + j * (n / dimensions) + i]. 0, or -1 on a bad codeword.
	 */
	public int decodeInterleavedAdd(float[] out, int offset, BitStream bits, int n) {
		// With n 8 and dimensions 2 there are four vectors: value 0 of vector i goes to out[offset
		// + i], value 1 to out[offset + 4 + i].
		int step = n / dimensions;
		int[] entries = new int[step];
		// All codewords are read before any value is added, so a failure leaves out unchanged.
		for (int i = 0; i < step; i++) {
			entries[i] = decodeEntry(bits);
			if (entries[i] == -1) {
				return -1;
			}
		}
		for (int j = 0, o = 0; j < dimensions; j++, o += step) {
			for (int i = 0; i < step; i++) {
				out[offset + o + i] += values[entries[i] * dimensions + j];
			}
		}
		return 0;
	}

	/**
	 * Adds vectors read in turn to the channels vectors[0..channels - 1] interleaved, from position offset
	 * (counted over all channels) for n values: channel after channel, then the next sample. 0, or -1 on a bad codeword.
	 */
	public int decodeMultiAdd(float[][] vectors, int offset, int channels, BitStream bits, int n) {
		int channel = 0;
		// offset and n count values over all channels: with 2 channels, offset 4 and n 4 cover
		// samples 2 and 3.
		for (int i = offset / channels; i < (offset + n) / channels;) {
			int entry = decodeEntry(bits);
			if (entry == -1) {
				return -1;
			}
			for (int j = 0; j < dimensions; j++) {
				vectors[channel++][i] += values[entry * dimensions + j];
				// One vector may span several channels and samples; after the last channel the
				// sample index moves on.
				if (channel == channels) {
					channel = 0;
					i++;
				}
			}
		}
		return 0;
	}
}
