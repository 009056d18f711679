/*
 * Single-method callback that receives a CallbackData value.
 */
package com.drasavo.endcycle;

public interface Callback {
   void accept(CallbackData data);
}
