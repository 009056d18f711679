/*
 * Binder interface exposing a single cancel call on a remote object.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

public interface CancellationService extends IInterface {
    void cancel();
}
