/*
 * Stand-in for BillingClientStateListener of the Play billing library: told when the billing connection is set up
 * or lost.
 */
package com.drasavo.endcycle;

public interface BillingConnectionListener {
    void onBillingSetupFinished(BillingResponse result);

    void onBillingServiceDisconnected();
}
