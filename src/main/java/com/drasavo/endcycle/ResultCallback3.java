/*
 * A generic callback for a pending call's result, typed to an ApiResult subclass.
 */
package com.drasavo.endcycle;

/**
 * Receives the result of a pending call when it is ready.
 */
public interface ResultCallback3<R extends ApiResult> {
    void onResult(R result);
}
