/*
 * Callback that receives an int result code together with a value of type T.
 */
package com.drasavo.endcycle;

public interface ResultCallback2<T> {
    void onResult(int result, T returnValue);
}
