/*
 * Turns a search ApiResult into an Integer count of the profiles found.
 */
package com.drasavo.endcycle;

/**
 * Maps a player search result to the number of profiles it found, releasing the results.
 */
public final class SearchResultConverter implements ResultFutures.ResultMapper {
	@Override
	public final Object map(ApiResult result) {
		// Any other result type throws ClassCastException here. A null result passes through as
		// null.
		SearchResultsContract.SearchResultsView res = (SearchResultsContract.SearchResultsView) result;
		if (res == null) {
			return null;
		}
		ProfileBuffer buffer = res.getSearchResults();
		// A missing buffer counts as 0 profiles.
		int count = buffer == null ? 0 : buffer.getCount();
		// The result is released only after the count has been read.
		res.release();
		return count;
	}
}
