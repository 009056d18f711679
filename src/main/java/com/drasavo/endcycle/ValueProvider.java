package com.drasavo.endcycle;

/**
 * Fetches a PlayerSearchValue from the API and passes it to the task source.
 */
public final class ValueProvider extends TaskApiCall2<PlayerSearchValue> {
	public ValueProvider(PlayerSearchClient client) {
	}

	@Override
	public final void doExecute(PlayerSearchApi api, jo<PlayerSearchValue> tcs) {
		tcs.a(api.getValue());
	}
}
