package com.drasavo.endcycle;

/**
 * Fetches the player search results (a ProfileBuffer) from the Games client and passes them to the
 * task source.
 */
public final class ValueProvider extends TaskApiCall2<ProfileBuffer> {
	public ValueProvider(PlayerSearchClient client) {
	}

	@Override
	public final void execute(GamesServiceClient api, TaskCompletionSource<ProfileBuffer> tcs) {
		tcs.setResult(api.getValue());
	}
}
