/*
 * Wraps a BillingService connection for one in-app product, the "fullversion" SKU. The manager is
 * its own listener for connection, purchase-update, acknowledgement and SKU-detail callbacks, so
 * every result lands back in its own fields. A successful setup queries details and restores
 * purchases. Matching purchases end up in fullVersionPurchase, and details end up in
 * fullVersionDetails for later use by the purchase flow. Disconnects and failed detail queries
 * retry after a one-second Timer delay, and the constructor only builds the client, so
 * startConnection has to be called before anything is queried.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.badlogic.gdx.utils.Timer;
import com.drasavo.endcycle.engine.EndCycleProperties;

import java.util.Arrays;
import java.util.List;

public class BillingManager implements BillingConnectionListener, PurchaseUpdateListener, AcknowledgeListener, SkuDetailsListener {

    public static final String FULL_ID = "fullversion";
    public BillingService billingClient;
    /**
     * Null until a purchase passes the check in handlePurchase or the DEV branch of
     * purchaseFullVersion stores one; hasNoPurchase reads only this field.
     */
    public Purchase fullVersionPurchase;
    /**
     * Stays null until onSkuDetailsResponse finds an entry matching FULL_ID; purchaseFullVersion
     * hands it to the flow builder without checking it.
     */
    public SkuDetails fullVersionDetails;
    public final Activity activity;

    public BillingManager(Activity activity) {
        this.activity = activity;
        billingClient = BillingService.newBuilder(activity).enablePendingPurchases().setListener(this).build();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The libGDX Timer delay is one second, and a drop during a reconnect schedules yet
        // another attempt, so reconnects repeat with no limit.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                startConnection();
            }
        }, 1);
    }

    @Override
    public void onBillingSetupFinished(BillingResponse billingResult) {
        // Only a response code of 0 starts the queries; any other code leaves both fields
        // untouched until a later setup callback.
        if (billingResult.getResponseCode() == 0) {
            querySkuDetails();
            restorePurchases();
        }
    }

    public boolean hasNoPurchase() {
        return fullVersionPurchase == null;
    }

    public void querySkuDetails() {
        SkuQueryParams.Builder b = SkuQueryParams.newBuilder();
        b.setSkusList(Arrays.asList(FULL_ID)).setType("inapp");
        billingClient.querySkuDetailsAsync(b.build(), this);
    }

    public void restorePurchases() {
        querySkuDetails();
        // queryPurchases returns its result directly, so cached purchases are applied at once,
        // while detail results arrive later through onSkuDetailsResponse.
        handlePurchases(billingClient.queryPurchases("inapp").getPurchasesList());
    }

    public void startConnection() {
        billingClient.startConnection(this);
    }

    @Override
    public void onPurchasesUpdated(BillingResponse billingResult, List<Purchase> purchases) {
        // A code of 0 with a null list falls through to the else branch and shows a toast; code 1
        // is the only code that leads to neither handling nor a toast.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() != 1) {
            String msg = billingResult.getDebugMessage();
            // Falls back to the localized buy_error string when the result carries no debug text.
            if (msg == null || msg.isEmpty()) {
                msg = activity.getString(R.string.buy_error);
            }
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResponse result, List<SkuDetails> details) {
        // Every entry is scanned and the last one whose a() equals FULL_ID wins; on failure the
        // same query is rescheduled after one second, repeatedly and without a cap.
        if (result.getResponseCode() == 0 && details != null) {
            for (SkuDetails d : details) {
                if (FULL_ID.equals(d.a())) {
                    fullVersionDetails = d;
                }
            }
        } else {
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    querySkuDetails();
                }
            }, 1);
        }
    }

    public void handlePurchases(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase p : purchases) {
                // Entries whose e() differs from FULL_ID are skipped, so other products never
                // reach handlePurchase.
                if (FULL_ID.equals(p.e())) {
                    handlePurchase(p);
                }
            }
        }
    }

    public void handlePurchase(Purchase p) {
        // The purchase is stored only when b() returns 1, and it is acknowledged only when f() is
        // false.
        if (p.b() == 1) {
            fullVersionPurchase = p;
            if (!p.f()) {
                acknowledgePurchase(p);
            }
        } else {
            p.b();
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResponse billingResult) {
        // A failed acknowledgement is resent at once, with no delay or limit, for whatever
        // fullVersionPurchase currently holds.
        if (billingResult.getResponseCode() != 0) {
            acknowledgePurchase(fullVersionPurchase);
        }
    }

    public void acknowledgePurchase(Purchase purchase) {
        AcknowledgeParams params = AcknowledgeParams.newBuilder().setPurchaseToken(purchase.c()).build();
        billingClient.acknowledgePurchase(params, this);
    }

    public void purchaseFullVersion() {
        if (hasNoPurchase()) {
            // On the DEV platform a Purchase built from an empty JSON object is stored instead of
            // opening the billing flow; if construction throws, only the trace is printed and the
            // field stays null.
            if (EndCycleProperties.platform == EndCycleProperties.Platform.DEV) {
                try {
                    fullVersionPurchase = new Purchase("{}", null);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else {
                PurchaseFlowParams params = PurchaseFlowParams.newBuilder().setSkuDetails(fullVersionDetails).build();
                BillingResponse resp = billingClient.launchBillingFlow(activity, params);
                // A code of 0 makes restorePurchases reread owned purchases; purchases reported to
                // the listener still go through onPurchasesUpdated separately.
                if (resp.getResponseCode() == 0) {
                    restorePurchases();
                }
            }
        }
    }

}
