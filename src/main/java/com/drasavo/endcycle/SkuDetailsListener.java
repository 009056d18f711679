/*
 * Callback that receives a billing response together with the SKU details list it returned.
 */
package com.drasavo.endcycle;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsListener {
    void onSkuDetailsResponse(BillingResponse result, List<SkuDetails> skuDetailsList);
}
