/*
 * Casts the ApiResult to a search-results view and returns the buffer's first entry. A null
 * result, a null buffer or an empty buffer gives null.
 */
package com.drasavo.endcycle;

/**
 * Maps a player search result to its first profile, or null when it found none.
 */
public final class FirstResultExtractor implements ResultFutures.ResultMapper {
	@Override
	public final Object map(ApiResult result) {
		SearchResultsContract.SearchResultsView res = (SearchResultsContract.SearchResultsView) result;
		ProfileBuffer buffer = res == null ? null : res.getSearchResults();
		if (buffer == null || buffer.getCount() == 0) {
			return null;
		}
		return buffer.get(0);
	}
}
