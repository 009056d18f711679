/*
 * Stand-in for PurchasesUpdatedListener of the Play billing library: told the outcome of a purchase flow.
 */
package com.drasavo.endcycle;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResponse result, List<Purchase> purchases);
}
