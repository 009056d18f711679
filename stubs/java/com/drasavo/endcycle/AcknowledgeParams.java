/*
 * Stand-in for AcknowledgePurchaseParams of the Play billing library: the token of the purchase to acknowledge.
 */
package com.drasavo.endcycle;

public class AcknowledgeParams {
    public final String purchaseToken;

    public AcknowledgeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgeParams build() {
            // No check for an unset token, unlike the library's builder, which throws.
            return new AcknowledgeParams(purchaseToken);
        }
    }
}
