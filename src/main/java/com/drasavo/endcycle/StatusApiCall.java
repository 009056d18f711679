/*
 * Runs an access-revocation request against the sign-in service, with the outcome delivered
 * through a forwarder bound to this call.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

public final class StatusApiCall extends AbstractApiTask {

  public StatusApiCall(ApiClient client) {
    super(client);
  }

  @Override
  public final void doExecute(final ApiCall.ApiCallRequest request) {
    // asks the sign-in service to revoke access, reporting back to this call
    ApiOptions client = (ApiOptions) request;
    SignInService service = (SignInService) client.getService();
    // The forwarder holds this call so the service's answer is reported back to it.
    StatusForwarder callback = new StatusForwarder(this);
    service.revokeAccess(callback, client.getOptions());
  }

  @Override
  public final ApiResult b(Status status) {
    return status;
  }
}
