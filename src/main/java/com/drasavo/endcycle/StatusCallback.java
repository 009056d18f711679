/*
 * Binder interface with a single callback that receives an int status.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
  void onStatusChanged(int i);
}
