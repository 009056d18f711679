/*
 * Single-method callback interface that is handed a RainingObject through onResult.
 */
package com.drasavo.endcycle;

public interface SpawnListener {
    void onResult(RainingObject result);
}
