/*
 * Stand-in for ConsumeParams of the Play billing library, as the BillingClient copy names it: the token of the
 * purchase to consume.
 */
package com.drasavo.endcycle;

public class ConsumeParams {
    public final String purchaseToken;

    public ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
