/*
 * Holds the single API descriptor named "Common.API", which pairs a ClientFactory with an ApiKey
 * typed to CommonServiceClient.
 */
package com.drasavo.endcycle;

/**
 * The Common API of Play services, whose clients (CommonServiceClient) ClientFactory builds.
 */
public final class CommonApi {
	@SuppressWarnings("unchecked")
	public static final ApiCall<ApiCall.Options> API = new ApiCall<ApiCall.Options>("Common.API", new ClientFactory(),
			new ApiCall.ApiKey<CommonServiceClient>());
}
