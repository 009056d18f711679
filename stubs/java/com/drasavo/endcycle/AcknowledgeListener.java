/*
 * Stand-in for AcknowledgePurchaseResponseListener of the Play billing library: told the outcome of acknowledging a
 * purchase.
 */
package com.drasavo.endcycle;

public interface AcknowledgeListener {
    void onAcknowledgePurchaseResponse(BillingResponse result);
}
