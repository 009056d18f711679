package com.drasavo.endcycle;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Notified when purchases are updated.
 */
public interface PurchaseListener {

    /**
     * @param result The result from the billing API.
     * @param purchases The updated purchases.
     */
    void onPurchasesUpdated(BillingResponse result, List<Purchase> purchases);
}
