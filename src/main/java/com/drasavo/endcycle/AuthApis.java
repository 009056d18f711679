package com.drasavo.endcycle;

/**
 * The auth APIs, by which a client's settings give the scopes each one asks for.
 */
public final class AuthApis {
	/** The credentials API, whose clients (AuthClient) ClientBuilderFactory builds. */
	@SuppressWarnings("unchecked")
	public static final ApiCall<ApiCall.Options> credentialsApi = new ApiCall<ApiCall.Options>("Auth.CREDENTIALS_API", new ClientBuilderFactory(),
			new ApiCall.ApiKey<AuthClient>());
}
