package com.drasavo.endcycle;

/**
 * Request bound to CommonApi.API, so subclasses only name the client.
 */
public abstract class ApiCallTask<R extends ApiResult> extends BaseApiRequest<R, CommonServiceClient>
{
	/**
	 * Instantiates a new ApiCallTask.
	 *
	 * @param client the client this call is addressed to
	 */
	public ApiCallTask(ApiClient client)
	{
		super(CommonApi.API, client);
	}
}
