package com.drasavo.endcycle;

/**
 * Callback that receives a u4 result.
 */
public interface ResultListener2 {
    void onResult(u4 result);
}
