/*
 * Abstract PendingOperation limited to ApiResult subtypes; it adds no members of its own.
 */
package com.drasavo.endcycle;

public abstract class ResultWrapper<R extends ApiResult> extends PendingOperation<R> {}
