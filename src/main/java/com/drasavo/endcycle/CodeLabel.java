/*
 * Tracks a jump target in emitted bytecode. While its offset is unknown, `putReference` writes a
 * placeholder and records its place via `addReference`; `patchReferences` later fills in the real
 * offsets. Under flag 0x400, `referenceData` is reused as a bit set that `markVisited` fills and
 * `isMarked` and `intersectsWith` test. `propagate` walks successor lists through `forwardRefs`,
 * using `nextInList` as a work queue.
 */
package com.drasavo.endcycle;

/**
 * A position in generated code, together with the references that still have to be patched to
 * point at it.
 */
public class CodeLabel
{
    public LabelParent parentLabel;
    public ListNode forwardRefs;
    public int referenceIndex;
    /**
     * Holds pairs of (referencing slot, write position) while unresolved. The first `markVisited`
     * replaces it with a bit set sized from `blockSize`.
     */
    public int[] referenceData;
    /**
     * Number of ints in use in `referenceData`. It is always even, since `addReference` writes two
     * at a time.
     */
    public int dataLength;
    public int bytecodeOffset;
    public CodeLabel nextBlock;
    /**
     * Link in the queue built by `propagate`; null while the label is not queued.
     */
    public CodeLabel nextInList;
    public int stackSize;
    public int maxStack;
    public int flags;

    /**
     * Returns this label, or the label held by its parent when one is set.
     */
    public CodeLabel resolveLabel()
    {
        return parentLabel == null ? this : parentLabel.label;
    }

    /**
     * Adds a reference.
     *
     * @param fixupSlot The position of the referencing instruction, or -1 minus that position for
     *                  the wide format.
     * @param writerPos The position at which the offset is to be written.
     */
    public final void addReference(int fixupSlot, int writerPos)
    {
        if (referenceData == null)
            referenceData = new int[6];

        // The array starts with room for three pairs and grows by three more each time it fills.
        // For example, the fourth pair grows it from 6 to 12 ints.
        if (dataLength >= referenceData.length)
        {
            int[] tmpData = new int[referenceData.length + 6];
            System.arraycopy(referenceData, 0, tmpData, 0, referenceData.length);
            referenceData = tmpData;
        }

        referenceData[dataLength++] = fixupSlot;
        referenceData[dataLength++] = writerPos;
    }

    public void markVisited(long var, int blockSize)
    {
        if ((flags & 0x400L) == 0L)
        {
            flags |= 0x400L;
            referenceData = new int[blockSize / 32 + 1];
        }
        // The high 32 bits of `var` choose the word and the low 32 bits are ORed in as the mask.
        // For example, (2L<<32)|8 sets bit 3 of word 2.
        referenceData[((int) (var >>> 32l))] |= (int) var;
    }

    public void propagate(CodeLabel modifiedLabel, long newModifiers, int newBlockSize)
    {
        CodeLabel nextLabel;
        for (CodeLabel next = this; next != null; next = nextLabel)
        {
            nextLabel = next.nextInList;
            // Each label is unlinked as it is taken from the queue, so a later successor walk can
            // queue it again.
            next.nextInList = null;

            if (modifiedLabel != null)
            {
                // Flag 0x800 marks a label already handled in this mode, so each is processed
                // once.
                if ((next.flags & 0x800) != 0)
                    continue;
                next.flags |= 0x800;
                // When flag 0x100 is set and this label's bit set shares no bit with
                // `modifiedLabel`'s, a new head entry is pushed onto `forwardRefs`. It is tagged
                // with `maxStack` and points at the payload of `modifiedLabel`'s first entry.
                if (((next.flags & 0x100) != 0) && !next.intersectsWith(modifiedLabel))
                {
                    ListNode nlist = new ListNode();
                    nlist.value = next.maxStack;
                    nlist.payload = modifiedLabel.forwardRefs.payload;
                    nlist.next = next.forwardRefs;
                    next.forwardRefs = nlist;
                }
            }
            else
            {
                // Without a modified label, a label already carrying this id is skipped; otherwise
                // the id is added before its successors are queued.
                if (next.isMarked(newModifiers))
                    continue;
                next.markVisited(newModifiers, newBlockSize);
            }

            for (ListNode succList = next.forwardRefs; succList != null;
                 succList = succList.next)
            {
                // With flag 0x80 set, the second entry in `forwardRefs` is not followed.
                if (((next.flags & 0x80) != 0)
                        && succList == next.forwardRefs.next)
                    continue;
                CodeLabel nextInfo = succList.payload;
                // Only labels not already linked are pushed onto the front of the queue.
                if (nextInfo.nextInList == null)
                {
                    nextInfo.nextInList = nextLabel;
                    nextLabel = nextInfo;
                }
            }
        }
    }

    public void putReference(DelegatingMethodVisitor codeWriter, ByteVector outputBuffer, int addInfo,
                             boolean wideIndex)
    {
        // Flag 0x2 is set by `patchReferences` once the label's offset is known.
        boolean resolved = (this.flags & 0x2) != 0;

        // The offset is taken from `addInfo`, the referencing instruction's position. An
        // unresolved label writes -1 as a placeholder of the same width.
        int offset = resolved
                ? bytecodeOffset - addInfo
                : -1;

        if (resolved)
        {
            if (wideIndex)
                outputBuffer.putInt(offset);
            else
                outputBuffer.putShort(offset);

        }
        else
        {
            // The wide form is stored as -1 - addInfo so its sign tells `patchReferences` which
            // width to write. For example, addInfo 10 is stored as -11.
            addReference(wideIndex ? -1 - addInfo : addInfo, outputBuffer.length);

            if (wideIndex)
                outputBuffer.putInt(offset);
            else
                outputBuffer.putShort(offset);
        }
    }

    public boolean isMarked(long id)
    {
        return (flags & 0x400L) != 0
                && (referenceData[((int) (id >>> 32l))] & (int) id) != 0;
    }

    public boolean intersectsWith(CodeLabel label)
    {
        if ((flags & 0x400L) == 0L || (label.flags & 0x400L) == 0L)
            return false;
        for (int i = 0; i < referenceData.length; i++)
        {
            if ((referenceData[i] & label.referenceData[i]) != 0)
                return true;
        }
        return false;
    }

    /**
     * Marks the label resolved at `labelBytecode`, then overwrites every recorded placeholder in
     * `code`. Returns true if any short offset was out of range.
     */
    public boolean patchReferences(DelegatingMethodVisitor labelWriter, int labelBytecode, byte[] code)
    {
        flags |= 2;
        bytecodeOffset = labelBytecode;
        int i = 0;
        boolean extendSuccess = false;

        while (i < dataLength)
        {
            int refSize = referenceData[i++];
            int codeOffset = referenceData[i++];
            if (refSize >= 0)
            {
                // For example, a label at 100 and an instruction at 60 give 40, written big-endian
                // as 0x00 0x28.
                int labelOffset = labelBytecode - refSize;
                if (labelOffset < Short.MIN_VALUE || labelOffset > Short.MAX_VALUE)
                {
                    // The offset does not fit in a short: change the opcode and report that the
                    // code has to be rewritten.
                    int jumpToist = code[codeOffset - 1] & 0xff;
                    // Opcodes up to 168 are shifted by 49 and higher ones by 20, in the byte just
                    // before the offset.
                    if (jumpToist <= 168)
                    {
                        code[codeOffset - 1] = (byte) (jumpToist + 49);
                    } else
                    {
                        code[codeOffset - 1] = (byte) (jumpToist + 220 - 200);
                    }
                    extendSuccess = true;
                }

                code[codeOffset++] = (byte) (labelOffset >>> 8);
                code[codeOffset] = (byte) labelOffset;
            }
            else
            {
                // Undoes the -1 - addInfo encoding. For example, a label at 40 with stored -11
                // gives 40 - 11 + 1 = 30, the distance from instruction 10.
                int labelOffset = labelBytecode + refSize + 1;

                code[codeOffset++] = (byte) (labelOffset >>> 24);
                code[codeOffset++] = (byte) (labelOffset >>> 16);
                code[codeOffset++] = (byte) (labelOffset >>> 8);
                code[codeOffset] = (byte) labelOffset;
            }
        }

        return extendSuccess;
    }

    @Override
    public String toString()
    {
        // Uses the identity hash, so names differ between instances but are not stable between
        // runs.
        return "L" + System.identityHashCode(this);
    }

}
