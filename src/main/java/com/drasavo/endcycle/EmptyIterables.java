/*
 * Holds one shared empty iterator and one empty iterable, handed out through unchecked casts so
 * each serves any element type.
 */
package com.drasavo.endcycle;

import java.util.Iterator;

public final class EmptyIterables {
   public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();
   public static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();

   public static <T> Iterable<T> emptyIterable() {
      return (Iterable<T>) EMPTY_ITERABLE;
   }

   public static Iterator emptyIterator() {
      return EMPTY_ITERATOR;
   }
}
