package com.drasavo.endcycle;

@Deprecated
public interface SearchResultsContract {
	String EXTRA_PLAYER_SEARCH_RESULTS = "player_search_results";

	@Deprecated
	interface SearchResultsView extends ReleasableResult, ApiResult {
		ProfileBuffer getSearchResults();
	}
}
