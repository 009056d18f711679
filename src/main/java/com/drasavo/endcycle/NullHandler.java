/*
 * An Effect that accepts a TaskCompletionSource, ignores it and keeps no state.
 */
package com.drasavo.endcycle;

public final class NullHandler implements Effect {
   public NullHandler(TaskCompletionSource source) {
   }
}
