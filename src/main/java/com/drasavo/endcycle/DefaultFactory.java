/*
 * Holds no state; the iterator constructor ignores its argument and calls the no-argument one.
 */
package com.drasavo.endcycle;

public final class DefaultFactory implements MarkerInterface2 {
   public DefaultFactory() {
   }

   public DefaultFactory(ByteStringIterator iterator) {
      this();
   }
}
