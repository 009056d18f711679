/*
 * Stand-in for BillingClient of the Play billing library, as the game's billing code calls it. It answers at once
 * and unpaid: the store has every product asked for, the Play account owns nothing unless a test's own call adds a
 * purchase (addPurchase), and the purchase screen cannot take a payment here, so a purchase flow ends as if the
 * user backed out.
 */
package com.drasavo.endcycle;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class BillingService {

    /**
     * Purchases of the Play account on this device.
     */
    public static final List<Purchase> purchases = new ArrayList<>();

    public final PurchaseUpdateListener listener;

    public BillingService(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a purchase to the Play account, as a purchase made elsewhere would: only tests call this.
     */
    public static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    public static Builder newBuilder(Activity activity) {
        return new Builder();
    }

    public static class Builder {
        public PurchaseUpdateListener listener;
        public boolean pendingPurchases;

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchaseUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingService build() {
            // Builds even with no listener set, where the library's builder throws for a missing
            // purchases listener.
            return new BillingService(listener);
        }
    }

    public void startConnection(BillingConnectionListener connectionListener) {
        connectionListener.onBillingSetupFinished(new BillingResponse(BillingResponse.OK, ""));
    }

    public void querySkuDetailsAsync(SkuQueryParams params, SkuDetailsListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        // One product per id asked for, where the store answers only for products it actually
        // sells.
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        detailsListener.onSkuDetailsResponse(new BillingResponse(BillingResponse.OK, ""), details);
    }

    /**
     * The account's purchases; all products here are of the one type asked for ("inapp").
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(purchases));
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeListener acknowledgeListener) {
        for (Purchase p : purchases) {
            if (p.purchaseToken != null && p.purchaseToken.equals(params.purchaseToken)) {
                p.acknowledged = true;
            }
        }
        acknowledgeListener.onAcknowledgePurchaseResponse(new BillingResponse(BillingResponse.OK, ""));
    }

    /**
     * Opens the purchase screen, which closes without a payment.
     */
    public BillingResponse launchBillingFlow(Activity activity, PurchaseFlowParams params) {
        // The listener hears the cancellation before this method returns, where the library
        // reports after the purchase screen closes.
        listener.onPurchasesUpdated(new BillingResponse(BillingResponse.USER_CANCELED, ""), null);
        return new BillingResponse(BillingResponse.OK, "");
    }
}
