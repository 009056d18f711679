/*
 * An iterator with no elements. hasNext is always false and next always throws
 * NoSuchElementException, as the Iterator contract requires.
 */
package com.drasavo.endcycle;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over nothing.
 */
public final class EmptyIterator implements Iterator<Object> {
   @Override
   public boolean hasNext() {
      return false;
   }

   @Override
   public Object next() {
      throw new NoSuchElementException();
   }
}
