package com.drasavo.endcycle;

/**
 * An abstract base API task implementation.
 *
 * @param <R> result type
 */
public abstract class AbstractApiTask<R extends ApiResult>
        extends BaseApiRequest<R, ApiOptions> {

    /**
     * All tasks of this type use the client key.
     */
    public AbstractApiTask(ApiClient client) {
        super(ApiKeys.CLIENT_KEY, client);
    }
}
