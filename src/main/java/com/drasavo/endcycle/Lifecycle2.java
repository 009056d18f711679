/*
 * Declares a start and stop callback pair for implementers.
 */
package com.drasavo.endcycle;

public interface Lifecycle2 {

  void onStart();

  void onStop();
}
