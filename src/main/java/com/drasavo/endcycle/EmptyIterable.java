/*
 * An Iterable with no elements. Every call returns the same shared iterator held by
 * EmptyIterables.
 */
package com.drasavo.endcycle;

import java.util.Iterator;

/**
 * Iterable over nothing.
 */
public final class EmptyIterable implements Iterable<Object> {
   @Override
   public Iterator<Object> iterator() {
      return EmptyIterables.EMPTY_ITERATOR;
   }
}
