/*
 * Stand-in for com.android.billingclient.api.Purchase of the Play billing library: one purchase of the Play account,
 * read from its JSON ("productId", "purchaseToken", "purchaseState": 1 purchased or 2 pending, "acknowledged").
 * The game calls its accessors under the names b() (state), c() (token), e() (product id) and f() (acknowledged).
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    /**
     * The answer to a query of the account's purchases.
     */
    public static class PurchasesResult {
        public final List<Purchase> purchases;

        public PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    public final String json;
    public final String signature;
    public final String productId;
    public final String purchaseToken;
    public final int purchaseState;
    /**
     * Mutable so acknowledgePurchase can mark the held object; the library's Purchase never
     * changes, so there a purchase read earlier keeps its old answer.
     */
    public boolean acknowledged;

    public Purchase(String json, String signature) throws JSONException {
        this.json = json;
        this.signature = signature;
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId", null);
        purchaseToken = o.optString("purchaseToken", null);
        purchaseState = o.optInt("purchaseState", 0);
        acknowledged = o.optBoolean("acknowledged", false);
    }

    /**
     * The purchase state: 1 purchased, 2 pending, 0 unknown.
     */
    public int b() {
        return purchaseState;
    }

    /**
     * The purchase token.
     */
    public String c() {
        return purchaseToken;
    }

    /**
     * The id of the product bought.
     */
    public String e() {
        return productId;
    }

    /**
     * Whether the purchase was acknowledged.
     */
    public boolean f() {
        return acknowledged;
    }
}
