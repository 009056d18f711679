/*
 * Stand-in for BillingFlowParams of the Play billing library: the product a purchase flow is for.
 */
package com.drasavo.endcycle;

import com.android.billingclient.api.SkuDetails;

public class PurchaseFlowParams {
    public final SkuDetails skuDetails;

    public PurchaseFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public PurchaseFlowParams build() {
            return new PurchaseFlowParams(skuDetails);
        }
    }
}
