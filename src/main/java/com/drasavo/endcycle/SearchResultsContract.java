/*
 * Deprecated contract holding a results extra key and a view exposing search results as a
 * ProfileBuffer.
 */
package com.drasavo.endcycle;

@Deprecated
public interface SearchResultsContract {
	String EXTRA_PLAYER_SEARCH_RESULTS = "player_search_results";

	@Deprecated
	interface SearchResultsView extends Releasable, ApiResult {
		ProfileBuffer getSearchResults();
	}
}
