/*
 * Maps every ApiResult to null, whatever the result holds.
 */
package com.drasavo.endcycle;

public final class NullValueConverter implements ResultFutures.ResultMapper {
    @Override
    public final Object map(ApiResult result) {
        return null;
    }
}
