/*
 * Maps an API result to its search results by casting it to SearchResultsView; a null result maps
 * to null.
 */
package com.drasavo.endcycle;

public final class ResultValueConverter
        implements ResultFutures.ResultMapper {
    @Override
    public final Object map(ApiResult result) {
        SearchResultsContract.SearchResultsView res = (SearchResultsContract.SearchResultsView) result;
        if (res == null)
            return null;
        else
            return res.getSearchResults();
    }
}
