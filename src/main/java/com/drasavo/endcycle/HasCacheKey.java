/*
 * Gives each result provider a default cache key by returning its getCallback value, which must
 * itself be a CacheKey for the API's options type.
 */
package com.drasavo.endcycle;

/**
 * Something that belongs to one API and names the key its results are kept under: the name the
 * callers take a {@link ResultProvider2} under.
 */
public interface HasCacheKey<O extends ApiCall.Options> extends ResultProvider2<O> {
    /**
     * The key the API's results are kept under: its provider's key.
     */
    default CacheKey<O> getCacheKey() {
        return getCallback();
    }
}
