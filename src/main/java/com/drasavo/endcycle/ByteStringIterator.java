/*
 * Walks a ByteSequence one byte per nextByte call, from index 0 up to its size.
 */
package com.drasavo.endcycle;

import java.util.NoSuchElementException;

public final class ByteStringIterator extends ByteIteratorBase {
   public int position = 0;
   public final int limit;
   public final ByteSequence byteString;

   public ByteStringIterator(ByteSequence bytes) {
      this.byteString = bytes;
      // The size is read once here, so the limit is fixed when the iterator is built.
      this.limit = bytes.size();
   }

   @Override
   public final boolean hasNext() {
      return this.position < this.limit;
   }

   @Override
   public final byte nextByte() {
      int current = this.position;
      // Past the limit it throws instead of reading out of range.
      if (current >= this.limit) {
         throw new NoSuchElementException();
      } else {
         this.position = current + 1;
         return this.byteString.byteAt(current);
      }
   }
}
