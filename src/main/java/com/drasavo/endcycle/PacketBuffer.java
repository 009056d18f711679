/*
 * Reassembles variable-length packets from a stream of pages. appendPage copies a page's body into
 * bytes and records each segment in flags and granules. In flags, the low 8 bits hold the length,
 * 256 marks the begin flag, 512 marks the end flag and 1024 marks a gap. appendPage then moves
 * entryLimit past the last segment that ends a packet. readPacket walks entries up to entryLimit
 * and returns each complete packet as a slice of bytes. Each appendPage first shifts unread bytes
 * and entries to the front.
 */
package com.drasavo.endcycle;

public class PacketBuffer {
  public byte[] bytes;
  public int byteCount;
  public int dataPos;
  public int sequence;
  public int[] flags;
  public long[] granules;
  public long nextGranule;
  public int entryCount;
  public int entryLimit;
  public int readCursor;
  public int byteCapacity;
  public int entryCapacity;
  public int lastPageSeq;

  public PacketBuffer() {
    this.allocate();
  }

  public void release() {
    this.bytes = null;
    this.flags = null;
    this.granules = null;
  }

  public void allocate() {
    // Starts at 16384 bytes and 1024 entries, and the ensure methods grow the arrays from there.
    this.byteCapacity = 16384;
    this.bytes = new byte[this.byteCapacity];
    this.entryCapacity = 1024;
    this.flags = new int[this.entryCapacity];
    this.granules = new long[this.entryCapacity];
  }

  public void ensureEntries(int needed) {
    // Grows by 32 plus the request: with capacity 1024, 1000 entries and 30 needed, capacity
    // becomes 1086.
    if (this.entryCapacity <= this.entryCount + needed) {
      this.entryCapacity += 32 + needed;
      int[] oldFlags = this.flags;
      int[] newFlags = new int[this.entryCapacity];
      System.arraycopy(oldFlags, 0, newFlags, 0, oldFlags.length);
      this.flags = newFlags;
      long[] oldGranules = this.granules;
      long[] newGranules = new long[this.entryCapacity];
      System.arraycopy(oldGranules, 0, newGranules, 0, oldGranules.length);
      this.granules = newGranules;
    }
  }

  public PacketBuffer(int seq) {
    this();
    this.reset(seq);
  }

  public void ensureBytes(int needed) {
    if (this.byteCapacity <= this.byteCount + needed) {
      // Grows by the request plus 1024: with capacity 16384, 16000 bytes used and 500 needed,
      // capacity becomes 17908.
      this.byteCapacity += needed + 1024;
      byte[] newBytes = new byte[this.byteCapacity];
      byte[] old = this.bytes;
      System.arraycopy(old, 0, newBytes, 0, old.length);
      this.bytes = newBytes;
    }
  }

  public void reset(int seq) {
    if (this.bytes != null) {
      for (int i = 0; i < this.bytes.length; i++) this.bytes[i] = 0;
      for (int i = 0; i < this.flags.length; i++) this.flags[i] = 0;
      for (int i = 0; i < this.granules.length; i++) this.granules[i] = 0L;
    } else {
      // After release, the arrays are rebuilt at the default sizes.
      this.allocate();
    }
    this.sequence = seq;
  }

  public int readPacket(ChunkBuffer holder) {
    // Returns 0 when no complete packet is waiting, -1 for a gap entry and 1 for a packet.
    if (this.entryLimit <= this.readCursor) {
      return 0;
    }

    int cursor = this.readCursor;
    // 1024 marks a gap in the page sequence
    if ((this.flags[cursor] & 1024) != 0) {
      ++this.readCursor;
      ++this.nextGranule;
      return -1;
    }

    int segmentLen = this.flags[cursor] & 255;
    holder.data = this.bytes;
    holder.start = this.dataPos;
    // Keeps the masked bits, so marker is 512 or 0 and position is 256 or 0.
    holder.marker = this.flags[cursor] & 512;
    holder.position = this.flags[cursor] & 256;

    long baseGranule = this.nextGranule;
    int totalLen = 0;
    int i = segmentLen;

    // a segment of 255 bytes means the packet continues in the next segment
    while (i == 255) {
      if ((this.flags[cursor + 1] & 512) != 0) {
        holder.marker = 512;
      }

      totalLen += i;
      i = this.flags[cursor + 1] & 255;
      ++cursor;
    }

    // endTime gets the running packet counter. startTime gets the granule stored on the packet's
    // last segment, which stays -1 unless that packet was the last one to end on its page.
    holder.endTime = baseGranule;
    holder.startTime = this.granules[cursor];
    holder.end = totalLen + i;
    // dataPos advances so the next call starts at the next packet's bytes. appendPage reclaims the
    // space.
    this.dataPos += holder.end;
    this.readCursor = cursor + 1;
    this.nextGranule = baseGranule + 1L;
    return 1;
  }

  public int appendPage(PacketHeader hdr) {
    byte[] src = hdr.data;
    int pstart = hdr.offset;
    int runOffset = hdr.suffixOffset;
    int runLen = hdr.suffixLength;

    int version = hdr.readVersion();
    int cont = hdr.isFlagSet1();
    int bos = hdr.isFlagSet2();
    int eos = hdr.isFlagSet4();
    long granule = hdr.readLong();
    int serial = hdr.readIntAt14();
    int pageSeq = hdr.readIntAt18();
    // Header byte 26 holds the segment count, and the segment lengths start at byte 27.
    int nSegments = src[pstart + 26] & 255;

    int writeCursor = this.readCursor;
    // Compaction happens before validation, so even a rejected page drops data that was already
    // read.
    if (this.dataPos != 0) {
      this.byteCount -= this.dataPos;
      if (this.byteCount != 0) {
        System.arraycopy(this.bytes, this.dataPos, this.bytes, 0, this.byteCount);
      }
      this.dataPos = 0;
    }

    if (writeCursor != 0) {
      if (this.entryCount - writeCursor != 0) {
        System.arraycopy(this.flags, writeCursor, this.flags, 0, this.entryCount - writeCursor);
        System.arraycopy(this.granules, writeCursor, this.granules, 0, this.entryCount - writeCursor);
      }
      this.entryCount -= writeCursor;
      this.entryLimit -= writeCursor;
      this.readCursor = 0;
    }

    // Pages from a different stream serial, or with a nonzero version, are rejected with -1.
    if (serial != this.sequence) {
      return -1;
    }
    if (version > 0) {
      return -1;
    }

    // The extra entry leaves room for a gap marker.
    this.ensureEntries(nSegments + 1);

    int segment = 0;
    // A page number other than the expected one means pages were lost in between.
    if (pageSeq != this.lastPageSeq) {
      // drop the unfinished packet left over from the previous page
      for (int i = this.entryLimit; i < this.entryCount; ++i) {
        this.byteCount -= this.flags[i] & 255;
      }

      this.entryCount = this.entryLimit;
      if (this.lastPageSeq != -1) {
        this.flags[this.entryCount++] = 1024;
        ++this.entryLimit;
      }

      if (cont != 0) {
        // skip the rest of a packet whose start was lost
        for (; segment < nSegments; ++segment) {
          int segLen = src[pstart + 27 + segment] & 255;
          runOffset += segLen;
          runLen -= segLen;
          if (segLen < 255) {
            ++segment;
            break;
          }
        }

        bos = 0;
      }
    }

    if (runLen != 0) {
      this.ensureBytes(runLen);
      System.arraycopy(hdr.suffix, runOffset, this.bytes, this.byteCount, runLen);
      this.byteCount += runLen;
    }

    int lastEnd = -1;

    while (segment < nSegments) {
      int segLen = src[pstart + 27 + segment] & 255;
      this.flags[this.entryCount] = segLen;
      this.granules[this.entryCount] = -1L;
      if (bos != 0) {
        this.flags[this.entryCount] |= 256;
        bos = 0;
      }

      // A segment shorter than 255 closes a packet, so entryLimit moves past it and readPacket can
      // return it. Trailing 255-byte segments wait for the next page.
      if (segLen < 255) {
        lastEnd = this.entryCount;
      }

      ++this.entryCount;
      ++segment;
      if (segLen < 255) {
        this.entryLimit = this.entryCount;
      }
    }

    if (lastEnd != -1) {
      this.granules[lastEnd] = granule;
    }

    if (eos != 0 && this.entryCount > 0) {
      this.flags[this.entryCount - 1] |= 512;
    }

    // The next page is expected to carry pageSeq + 1.
    ++pageSeq;
    this.lastPageSeq = pageSeq;
    return 0;
  }
}
