/*
 * Decodes partitioned residue data for a frame decoder in three steps. unpack reads and checks a
 * header from the bit stream, and prepare expands that header into a DecodeState of per-class book
 * tables and class-number vectors. decode, through decodeChannels or decodeMono, then reads
 * classwords and adds codebook-decoded values into per-channel float vectors. Decoding runs
 * several passes, and pass 0 also reads the classification of every partition so later passes can
 * reuse it. Both decode helpers share static scratch arrays and lock on the class, so only one
 * frame decodes at a time.
 */
package com.drasavo.endcycle;

public class FrameFilter extends MappingCodec
{
    public class DecodeState
    {
        public FrameFilter.ResidueInfo info;
        /**
         * Indexed by a classbook entry; each row holds dim class numbers, one for each partition
         * in a group.
         */
        public int[][] partitionVectors;
        public int passes;
        public int channels;

        public Book[] codebooks;
        public Book classbook;

        /**
         * For each class, the codebook index to use on each pass; the row is null for a class with
         * no books.
         */
        public int[][] passBooks;
        /**
         * classifications raised to the power of the classbook's dimensions.
         */
        public int partitionTypes;
    }

    public class ResidueInfo
    {
        public int begin;
        public int end;
        public int partitionSize;
        public int classifications;

        public int classBookIndex;
        /**
         * One mask per class, up to 64 classes; bit k set means the class has a book on pass k.
         */
        public int[] stageMasks = new int[64];
        /**
         * Book indices for every set mask bit, stored in class order and then bit order; the total
         * is capped at 256.
         */
        public int[] bookIndices = new int[256];
    }

    /**
     * Reused across calls under the class lock that decodeMono holds.
     */
    public static int[][] classCache;

    /**
     * Per-channel classification rows reused by decodeChannels; rows are grown as needed and never
     * shrunk.
     */
    public static int[][][] workBuffers = new int[2][][];

    @Override
    public Object unpack(StreamInfo streamInfo, BitStream bitStream)
    {
        FrameFilter.ResidueInfo info = new ResidueInfo();
        info.begin = bitStream.readBits(24);
        info.end = bitStream.readBits(24);
        // The size is stored minus one, so a raw 0 means a partition size of 1.
        info.partitionSize = bitStream.readBits(24) + 1;
        // Also stored minus one, giving 1 to 64 classes.
        info.classifications = bitStream.readBits(6) + 1;
        info.classBookIndex = bitStream.readBits(8);
        if (info.end < info.begin)
        {
            free(info);
            return null;
        }
        int l = 0;
        for (int i = 0; i < info.classifications; i++)
        {
            // Each mask is 3 low bits, plus 5 high bits when the flag bit is set. Example: low 5
            // (101b), flag 1 and high 1 give 5 | 8 = 13.
            int j = bitStream.readBits(3);
            int i1 = bitStream.readBits(1);
            if (i1 != 0)
                j |= bitStream.readBits(5) << 3;
            info.stageMasks[i] = j;
            // l totals the set bits across all masks, which is how many book indices follow.
            l += BitUtils.bitCount(j);
        }

        // The total is checked before any index is read, so bookIndices is never written past its
        // 256 slots.
        if (l > info.bookIndices.length)
        {
            free(info);
            return null;
        }

        for (int k = 0; k < l; k++)
            info.bookIndices[k] = bitStream.readBits(8);

        // The classbook and every referenced book must exist in the stream's book list.
        if (info.classBookIndex >= streamInfo.bookCount)
        {
            free(info);
            return null;
        }

        for (int j1 = 0; j1 < l; j1++)
        {
            if (info.bookIndices[j1] < streamInfo.bookCount)
                continue;
            free(info);
            return null;
        }

        return info;
    }

    @Override
    public Object prepare(Context2 context, Insets insets, Object obj)
    {
        ResidueInfo decoderInfo = (ResidueInfo)obj;
        DecodeState state = new DecodeState();
        state.info = decoderInfo;

        int n = insets.right;
        state.channels = decoderInfo.classifications;
        state.codebooks = context.codebooks;
        state.classbook = state.codebooks[decoderInfo.classBookIndex];

        int dim = state.classbook.dimensions;

        state.passBooks = new int[state.channels][];

        int maxPass = 0;
        int v = 0;
        int j;
        int k;
        int i1;
        for (j = 0; j < state.channels; j++)
        {
            k = decoderInfo.stageMasks[j];
            // i1 bounds the bit positions tested below; a class whose mask gives 0 gets no row and
            // stays null.
            i1 = BitUtils.bitLength(k);
            if (i1 == 0)
                continue;
            if (i1 > maxPass)
                maxPass = i1;
            state.passBooks[j] = new int[i1];

            for (int l1 = 0; l1 < i1; l1++)
            {
                if ((k & 1 << l1) != 0)
                {
                    // Indices are consumed in the order unpack read them, so rows fill in class
                    // order and then bit order; slots for clear bits stay 0.
                    state.passBooks[j][l1] = decoderInfo.bookIndices[v++];
                    continue;
                }
            }
        }

        // rint rounds pow's double result to the nearest integer; for example, 3 classes and
        // dimension 2 give 9 types.
        state.partitionTypes = (int) Math.rint(Math.pow(state.channels, dim));

        state.passes = maxPass;

        state.partitionVectors = new int[state.partitionTypes][];

        // split each partition type into its per-dimension class digits
        for (j = 0; j < state.partitionTypes; j++)
        {
            k = j;
            i1 = state.partitionTypes / state.channels;
            state.partitionVectors[j] = new int[dim];

            for (int i2 = 0; i2 < dim; i2++)
            {
                // Digits come most significant first. Example with 3 classes and dim 2: type 7
                // gives 7/3 = 2 with remainder 1, then 1/1 = 1, so the row is [2, 1].
                int j2 = k / i1;
                k -= j2 * i1;
                i1 /= state.channels;
                state.partitionVectors[j][i2] = j2;
            }
        }

        return state;
    }

    public static int decodeChannels(FrameDecoder frameDecoder, Object obj, float fde[][], int ch, int mode)
    {
        // The class lock covers the static workBuffers, and decodeMono takes the same lock because
        // it is static synchronized.
        synchronized (FrameFilter.class)
        {
            FrameFilter.DecodeState decodeState = (FrameFilter.DecodeState) obj;
            FrameFilter.ResidueInfo decoderInfo = decodeState.info;
            int stride = decoderInfo.partitionSize;
            int dim = decodeState.classbook.dimensions;

            int end = decoderInfo.end;
            // end is clamped to the shortest of the first ch vectors so every partition offset
            // lies inside each channel's array.
            for (int i = 0; i < ch; i++)
            {
                if (fde[i].length < end)
                    end = fde[i].length;
            }

            int totalSize = end - decoderInfo.begin;
            if (totalSize <= 0 || dim <= 0)
                return 0;
            // Only whole partitions are decoded, and c is the group count rounded up. Example:
            // begin 0, end 100 and stride 8 give n = 12; with dim 5, c = 3.
            int n = totalSize / stride;
            int c = (n + dim - 1) / dim;

            // The outer array grows only when more channels arrive than before, and a row is
            // replaced only when it is too short.
            if (workBuffers.length < ch)
                workBuffers = new int[ch][][];

            for (int i = 0; i < ch; i++)
            {
                if (workBuffers[i] != null && workBuffers[i].length >= c)
                    continue;
                workBuffers[i] = new int[c][];
            }

            for (int k = 0; k < decodeState.passes; k++)
            {
                int j = 0;

                for (int d = 0; j < n; d++)
                {
                    // Classwords are read only on pass 0, one per channel per group, interleaved
                    // with that group's data; later passes reuse those rows, so pass 0 must fill
                    // every group first.
                    if (k == 0)
                    {
                        for (int i2 = 0; i2 < ch; i2++)
                        {
                            int i3 = decodeState.classbook.decodeEntry(frameDecoder.bitStream);
                            // An out-of-range entry or a missing class vector stops decoding and
                            // returns 0, as every other path does.
                            if (i3 < 0 || i3 >= decodeState.partitionVectors.length)
                                return 0;
                            workBuffers[i2][d] = decodeState.partitionVectors[i3];
                            if (workBuffers[i2][d] == null)
                                return 0;
                        }

                    }

                    // Walks up to dim partitions of group d; j advances per partition and l1 at
                    // the end of the body, so the last group may be partial.
                    for (int l1 = 0; l1 < dim && j < n; j++)
                    {
                        for (int j2 = 0; j2 < ch; j2++)
                        {
                            int k2 = decoderInfo.begin + j * stride;

                            int partition = workBuffers[j2][d][l1];

                            // A partition is decoded on pass k only when its class has bit k set
                            // in its mask.
                            if ((decoderInfo.stageMasks[partition] & 1 << k) != 0)
                            {
                                Book book = decodeState.codebooks[decodeState.passBooks[partition][k]];
                                if (book != null)
                                {
                                    if (mode == 0)
                                    {
                                        // mode 0 adds interleaved values and mode 1 adds plain
                                        // values, while any other mode decodes nothing; the
                                        // continue skips the mode 1 check for this channel.
                                        if (book.decodeInterleavedAdd(fde[j2], k2, frameDecoder.bitStream, stride) == -1)
                                            return 0;
                                        continue;
                                    }
                                    if (mode == 1 && book.decodeAdd(fde[j2], k2, frameDecoder.bitStream, stride) == -1)
                                        return 0;
                                }
                            }
                        }

                        l1++;
                    }

                }

            }

        }

        return 0;
    }

    public static synchronized int decodeMono(FrameDecoder frameDecoder, Object obj, float vectors[][], int ch)
    {
        DecodeState decodeState = (DecodeState) obj;
        ResidueInfo decoderInfo = decodeState.info;
        int stride = decoderInfo.partitionSize;
        int dim = decodeState.classbook.dimensions;

        int totalSize = decoderInfo.end - decoderInfo.begin;
        if (totalSize <= 0 || dim <= 0)
            return 0;
        int n = totalSize / stride;
        int c = (n + dim - 1) / dim;

        // One shared classword per group covers all ch vectors, unlike the per-channel rows used
        // by decodeChannels.
        if (classCache == null || classCache.length < c)
            classCache = new int[c][];

        for (int k = 0; k < decodeState.passes; k++)
        {
            int j = 0;

            for (int d = 0; j < n; d++)
            {
                if (k == 0)
                {
                    int i2 = decodeState.classbook.decodeEntry(frameDecoder.bitStream);
                    if (i2 < 0 || i2 >= decodeState.partitionVectors.length)
                        return 0;
                    classCache[d] = decodeState.partitionVectors[i2];
                    if (classCache[d] == null)
                        return 0;
                }

                for (int l1 = 0; l1 < dim && j < n; j++)
                {
                    int k2 = decoderInfo.begin + j * stride;

                    int partition = classCache[d][l1];

                    if ((decoderInfo.stageMasks[partition] & 1 << k) != 0)
                    {
                        Book book = decodeState.codebooks[decodeState.passBooks[partition][k]];
                        if (book != null)
                        {
                            // A single book read is spread across all ch vectors at offset k2.
                            if (book.decodeMultiAdd(vectors, k2, ch, frameDecoder.bitStream, stride) == -1)
                                return 0;
                        }
                    }

                    l1++;
                }

            }
        }

        return 0;
    }

    @Override
    public int decode(FrameDecoder frameDecoder, Object obj, float vectors[][], int usedChannels[], int ch)
    {
        int actual_ch = 0;
        // Packs the vectors of used channels to the front, in place and in order, so the caller's
        // array is rearranged. Example: usedChannels {1, 0, 1} moves vectors[2] into slot 1 and
        // decodes 2 channels.
        for (int i = 0; i < ch; i++)
        {
            if (usedChannels[i] != 0)
            {
                vectors[actual_ch] = vectors[i];
                actual_ch++;
            }
        }

        if (actual_ch == 0)
            return 0;
        else
            return decodeChannels(frameDecoder, obj, vectors, actual_ch, 0);
    }

    @Override
    public void free(Object obj)
    {
    }
}
