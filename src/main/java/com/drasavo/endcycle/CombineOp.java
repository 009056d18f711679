/*
 * Decodes one Vorbis floor 1 in stages. resolve reads the setup from the stream header. apply
 * sorts the posts and finds each post's neighbours for one block size. combine reads a frame's
 * post heights and unwraps them into absolute values. evaluate walks the posts left to right and
 * multiplies the spectrum by DB_TABLE along straight segments. The Setup, FloorState and height
 * array pass between these calls as plain Objects, so each call needs the result of the one
 * before.
 */
package com.drasavo.endcycle;

/**
 * Vorbis floor type 1: a piecewise linear curve in dB through posts whose heights a frame carries, multiplied into
 * the frame's coefficients.
 */
public class CombineOp extends Visitor {

	/** Amplitude of each curve height 0 to 255, from -140 dB up to 0 dB. */
	public static final float[] DB_TABLE = new float[256];
	static {
		for (int i = 0; i < 256; i++) {
			DB_TABLE[i] = (float) Math.pow(1.0649863e-07, (255 - i) / 255.0);
		}
	}

	/**
	 * The height range for multipliers 1 to 4, indexed by multiplier - 1.
	 */
	public static final int[] RANGES = {256, 128, 86, 64};

	/** The floor's setup from the stream header. */
	public class Setup {
		public int[] partitionClasses;
		public int[] classDimensions;
		public int[] classSubclasses;
		public int[] classMasterBooks;
		/** Per class, the book of each subclass, -1 for none. */
		public int[][] subclassBooks;
		public int multiplier;
		/** Position of each post; posts 0 and 1 are the two ends. */
		public int[] postX;
	}

	/** The setup prepared for one block size. */
	public class FloorState {
		public Setup setup;
		public int halfBlockSize;
		/** Post numbers in ascending order of position. */
		public int[] sorted;
		public int[] lowNeighbour;
		public int[] highNeighbour;
	}

	@Override
	public Object resolve(StreamInfo info, BitStream bits) {
		Setup s = new Setup();
		// There are up to 31 partitions of at most 16 classes each. The class count is one more
		// than the largest class number read.
		int partitions = bits.readBits(5);
		s.partitionClasses = new int[partitions];
		int classes = 0;
		for (int i = 0; i < partitions; i++) {
			s.partitionClasses[i] = bits.readBits(4);
			classes = Math.max(classes, s.partitionClasses[i] + 1);
		}
		s.classDimensions = new int[classes];
		s.classSubclasses = new int[classes];
		s.classMasterBooks = new int[classes];
		s.subclassBooks = new int[classes][];
		for (int c = 0; c < classes; c++) {
			s.classDimensions[c] = bits.readBits(3) + 1;
			s.classSubclasses[c] = bits.readBits(2);
			if (s.classSubclasses[c] != 0) {
				// A master book is read only when the class has subclasses. A book number outside
				// the stream's books rejects the whole setup with null.
				s.classMasterBooks[c] = bits.readBits(8);
				if (s.classMasterBooks[c] < 0 || s.classMasterBooks[c] >= info.bookCount)
					return null;
			}
			// A class with 2 subclass bits gets 4 books. Each is stored minus one, so an 8-bit 0
			// becomes -1, meaning no book.
			s.subclassBooks[c] = new int[1 << s.classSubclasses[c]];
			for (int j = 0; j < s.subclassBooks[c].length; j++) {
				s.subclassBooks[c][j] = bits.readBits(8) - 1;
				if (s.subclassBooks[c][j] < -1 || s.subclassBooks[c][j] >= info.bookCount)
					return null;
			}
		}
		// The multiplier is 1 to 4, and it also picks the entry of RANGES.
		s.multiplier = bits.readBits(2) + 1;
		int rangeBits = bits.readBits(4);
		int posts = 2;
		for (int i = 0; i < partitions; i++)
			posts += s.classDimensions[s.partitionClasses[i]];
		s.postX = new int[posts];
		// Post 0 stays at position 0 and post 1 sits at 2^rangeBits, for example 256 for rangeBits
		// 8. The other posts follow in partition order and always lie below post 1.
		s.postX[1] = 1 << rangeBits;
		for (int i = 0, p = 2; i < partitions; i++) {
			for (int j = 0; j < s.classDimensions[s.partitionClasses[i]]; j++) {
				s.postX[p++] = bits.readBits(rangeBits);
			}
		}
		return s;
	}

	@Override
	public Object apply(Context2 c, Insets mode, Object setup) {
		Setup s = (Setup) setup;
		FloorState fs = new FloorState();
		fs.setup = s;
		// mode.top selects the block size. A floor covers only half the block.
		fs.halfBlockSize = c.info.blockSizes[mode.top] / 2;
		int posts = s.postX.length;
		fs.sorted = new int[posts];
		// Insertion sort of post numbers by position, which keeps equal positions in reading
		// order. For example, positions {0, 128, 64} give sorted {0, 2, 1}.
		for (int i = 0; i < posts; i++) {
			int p = i;
			while (p > 0 && s.postX[fs.sorted[p - 1]] > s.postX[i]) {
				fs.sorted[p] = fs.sorted[p - 1];
				p--;
			}
			fs.sorted[p] = i;
		}
		// the nearest earlier post below and above each post's position
		fs.lowNeighbour = new int[posts];
		fs.highNeighbour = new int[posts];
		for (int i = 2; i < posts; i++) {
			// Starts from posts 0 and 1, the two ends, which bound every other position, so every
			// post from 2 on always gets both neighbours. Posts 0 and 1 get none.
			int low = 0, high = 1;
			for (int j = 0; j < i; j++) {
				int x = s.postX[j];
				if (x < s.postX[i] && x > s.postX[low])
					low = j;
				if (x > s.postX[i] && x < s.postX[high])
					high = j;
			}
			fs.lowNeighbour[i] = low;
			fs.highNeighbour[i] = high;
		}
		return fs;
	}

	/**
	 * Reads the post heights of a frame and returns them (a height with 0x8000 set is not drawn), or null when the
	 * frame has no floor for this channel.
	 */
	@Override
	public Object combine(FrameDecoder vb, Object look, Object memo) {
		FloorState fs = (FloorState) look;
		Setup s = fs.setup;
		BitStream bits = vb.bitStream;
		// A cleared first bit means the channel has no floor in this frame, and evaluate then
		// zeroes its output.
		if (bits.readBit() != 1)
			return null;
		int range = RANGES[s.multiplier - 1];
		int posts = s.postX.length;
		int[] y = new int[posts];
		// The two end heights take as many bits as range - 1 needs.
		int yBits = BitUtils.bitLength(range - 1);
		y[0] = bits.readBits(yBits);
		y[1] = bits.readBits(yBits);
		// A negative read ends decoding with null, as does a negative codebook entry below.
		if (y[0] < 0 || y[1] < 0)
			return null;
		Book[] books = vb.config.codebooks;
		for (int i = 0, p = 2; i < s.partitionClasses.length; i++) {
			int cls = s.partitionClasses[i];
			int cbits = s.classSubclasses[cls];
			int cval = 0;
			if (cbits > 0) {
				// The master book's entry holds the subclass choice of every post in the
				// partition, cbits bits each, lowest bits first.
				cval = books[s.classMasterBooks[cls]].decodeEntry(bits);
				if (cval < 0)
					return null;
			}
			for (int j = 0; j < s.classDimensions[cls]; j++, p++) {
				// For example, with cbits 1 and cval 0b10, the first post uses subclass book 0 and
				// the next uses book 1.
				int book = s.subclassBooks[cls][cval & ((1 << cbits) - 1)];
				cval >>>= cbits;
				// A post with no book (-1) keeps an offset of 0.
				y[p] = 0;
				if (book >= 0) {
					y[p] = books[book].decodeEntry(bits);
					if (y[p] < 0)
						return null;
				}
			}
		}

		// each post is read as an offset from the line through its two neighbours
		int[] fit = new int[posts];
		boolean[] drawn = new boolean[posts];
		fit[0] = y[0];
		fit[1] = y[1];
		drawn[0] = drawn[1] = true;
		for (int i = 2; i < posts; i++) {
			int low = fs.lowNeighbour[i], high = fs.highNeighbour[i];
			// Both neighbours are earlier posts, so their fit values are already unwrapped when
			// the prediction is made.
			int predicted = renderPoint(s.postX[low], fit[low], s.postX[high], fit[high], s.postX[i]);
			int highRoom = range - predicted;
			int lowRoom = predicted;
			// room is twice the distance to the nearer edge of the range. Offsets below it
			// alternate around the prediction; larger ones count from the far edge.
			int room = Math.min(highRoom, lowRoom) * 2;
			int val = y[i];
			// A zero offset puts the post exactly on the line. It keeps that height but may stay
			// undrawn.
			if (val == 0) {
				fit[i] = predicted;
				continue;
			}
			// A nonzero offset marks this post and both its neighbours to be drawn.
			drawn[low] = drawn[high] = drawn[i] = true;
			// For example, with predicted 100 and range 256, room is 200. val 3 gives 100 - 2 =
			// 98, val 4 gives 102, and val 210 gives 210 - 100 + 100 = 210.
			if (val >= room)
				fit[i] = highRoom > lowRoom ? val - lowRoom + predicted : predicted - val + highRoom - 1;
			else
				fit[i] = (val & 1) != 0 ? predicted - (val + 1) / 2 : predicted + val / 2;
		}
		for (int i = 0; i < posts; i++) {
			// The flag bit lies above any height within range, and evaluate skips every post that
			// carries it.
			if (!drawn[i])
				fit[i] |= 0x8000;
		}
		return fit;
	}

	/**
	 * Truncating the offset rounds toward y0. From (0, 10) to (8, 3), x 3 gives 10 - 21/8 = 8.
	 */
	public static int renderPoint(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int off = Math.abs(dy) * (x - x0) / (x1 - x0);
		return dy < 0 ? y0 - off : y0 + off;
	}

	/** Multiplies out[x0] to out[x1 - 1] (below n) by the amplitudes of the line from (x0, y0) to (x1, y1). */
	public static void renderLine(int x0, int y0, int x1, int y1, float[] out, int n) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		// Stepping in the manner of Bresenham: base is the whole slope per step and ady the
		// leftover, which err spreads out. From (0, 0) to (4, 6), base is 1, sy 2 and ady 2,
		// giving y 0, 1, 3, 4.
		int base = dy / adx;
		int sy = dy < 0 ? base - 1 : base + 1;
		int ady = Math.abs(dy) - Math.abs(base) * adx;
		int y = y0;
		int err = 0;
		// Also stops at n, so no index at or beyond n is written even when the segment reaches
		// past the half block.
		for (int x = x0; x < x1 && x < n; x++) {
			if (x > x0) {
				err += ady;
				if (err >= adx) {
					err -= adx;
					y += sy;
				} else {
					y += base;
				}
			}
			// y indexes DB_TABLE directly, so heights times the multiplier must stay within 0 to
			// 255.
			out[x] *= DB_TABLE[y];
		}
	}

	@Override
	public int evaluate(FrameDecoder vb, Object look, Object memo, float[] out) {
		FloorState fs = (FloorState) look;
		int n = fs.halfBlockSize;
		// With no floor in this frame, the whole half block is zeroed and 0 is returned, against 1
		// for a drawn floor.
		if (memo == null) {
			for (int j = 0; j < n; j++)
				out[j] = 0.f;
			return 0;
		}
		int[] fit = (int[]) memo;
		int multiplier = fs.setup.multiplier;
		int lx = 0;
		// sorted[0] is always post 0: its position 0 is the least, the sort keeps ties in reading
		// order, and post 0 is always drawn.
		int ly = fit[fs.sorted[0]] * multiplier;
		for (int i = 1; i < fs.sorted.length; i++) {
			int post = fs.sorted[i];
			// Undrawn posts are skipped, so one straight segment runs from the last drawn post to
			// the next drawn one.
			if ((fit[post] & 0x8000) == 0) {
				int hx = fs.setup.postX[post];
				int hy = fit[post] * multiplier;
				renderLine(lx, ly, hx, hy, out, n);
				lx = hx;
				ly = hy;
			}
		}
		// When the last drawn post ends short of n, its height is held flat to the end of the half
		// block.
		if (lx < n)
			renderLine(lx, ly, n, ly, out, n);
		return 1;
	}

	@Override
	public void consume(Object setup) {
	}
}
