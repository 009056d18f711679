/*
 * Stand-in for BillingClientImpl of the Play billing library, the client the BillingClient copy's builder makes. It
 * answers as BillingService does, at once and unpaid: the account's purchases are BillingService.purchases (empty
 * unless a test adds one), a purchase flow ends as if the user backed out, and consuming a purchase takes it off the
 * account.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;

public class BillingClientImpl extends BillingClient {
    public final Context context;
    public final PurchaseListener listener;

    public BillingClientImpl(Context context, int connectRetries, int reconnectDelay, boolean pendingPurchases, PurchaseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Purchase.PurchasesResult queryPurchase(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(BillingService.purchases));
    }

    @Override
    public void startConnection(BillingConnectionListener connectionListener) {
        connectionListener.onBillingSetupFinished(new BillingResponse(BillingResponse.OK, ""));
    }

    @Override
    public BillingResponse launchBillingFlow(Activity activity, PurchaseFlowParams params) {
        // Reports cancellation at once, before returning, where the library opens the Play
        // purchase screen and reports the outcome later.
        listener.onPurchasesUpdated(new BillingResponse(BillingResponse.USER_CANCELED, ""), null);
        return new BillingResponse(BillingResponse.OK, "");
    }

    @Override
    public void consumePurchase(ConsumeParams params, SkuDetailsListener detailsListener) {
        for (Iterator<Purchase> it = BillingService.purchases.iterator(); it.hasNext(); ) {
            if (it.next().purchaseToken.equals(params.purchaseToken)) {
                it.remove();
            }
        }
        detailsListener.onSkuDetailsResponse(new BillingResponse(BillingResponse.OK, ""), new ArrayList<SkuDetails>());
    }

    /**
     * The account's purchase history here holds nothing to report.
     */
    @Override
    public void queryProductDetails(Credentials credentials, Callback cb) {
        cb.accept(new CallbackData());
    }
}
