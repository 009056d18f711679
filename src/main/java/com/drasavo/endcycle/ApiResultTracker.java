/*
 * Gathers one connection result per API key and completes a task once all have reported. The
 * constructor enters each key with a null result and sets pending to the key count, and each
 * onResult stores the result and message and decrements pending. At zero, the task fails with an
 * AvailabilityException over all results if any result was unsuccessful, or else succeeds with the
 * message map.
 */
package com.drasavo.endcycle;

import java.util.Map;
import java.util.Set;

public final class ApiResultTracker {

  public final ResultMap<CacheKey<?>, String> statusMessages;

  public final TaskCompletionSource<Map<CacheKey<?>, String>> resultTask;

  public boolean hasFailure;

  public final ResultMap<CacheKey<?>, ConnectionResult> results;

  public int pending;

  public ApiResultTracker(Iterable<? extends HasCacheKey<?>> apis) {
    ResultMap hashMap = new ResultMap();
    statusMessages = hashMap;
    resultTask = new TaskCompletionSource<>();
    hasFailure = false;
    ResultMap hashMap2 = new ResultMap();
    results = hashMap2;
    for (HasCacheKey<?> api : apis) {
      hashMap2.put(api.getCacheKey(), null);
    }
    pending = results.keySet().size();
  }

  public final CompletionListener2<Map<CacheKey<?>, String>> getResultTask() {
    return resultTask.getTask();
  }

  /**
   * Returns every key in results, whether it has reported yet or not.
   */
  public final Set<CacheKey<?>> getPendingKeys() {
    return results.keySet();
  }

  public final void onResult(CacheKey<?> key, ConnectionResult connectionResult, String statusMessage) {
    results.put(key, connectionResult);
    statusMessages.put(key, statusMessage);
    pending--;
    if (!connectionResult.isSuccess()) {
      hasFailure = true;
    }
    if (pending != 0) {
      return;
    }
    if (hasFailure) {
      resultTask.setException(new AvailabilityException(results));
    } else {
      resultTask.setResult(statusMessages);
    }
  }
}
