package com.drasavo.endcycle;

public final class NullValueConverter implements ResultUtils.ResultMapper {
    /**
     * Mapper that discards every result and always yields null.
     */
    @Override
    public final Object convert(ApiResult result) {
        return null;
    }
}
