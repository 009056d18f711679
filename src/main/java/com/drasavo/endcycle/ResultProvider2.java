package com.drasavo.endcycle;

/**
 * Provides the {@link CacheKey} of an API.
 *
 * @param <O> the options type of the API.
 */
public interface ResultProvider2<O extends ApiCall.Options> {
    /**
     * Returns the cache key tied to options type O.
     */
    CacheKey<O> getCallback();
}
