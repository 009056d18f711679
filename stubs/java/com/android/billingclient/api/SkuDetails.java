/*
 * Stand-in for com.android.billingclient.api.SkuDetails of the Play billing library: a product of the store. The
 * game reads its id under the name a().
 */
package com.android.billingclient.api;

public class SkuDetails {
    public final String sku;

    /**
     * Built from the bare id, not the library's JSON.
     */
    public SkuDetails(String sku) {
        this.sku = sku;
    }

    /**
     * The product id.
     */
    public String a() {
        return sku;
    }
}
