/*
 * Stand-in for BillingResult of the Play billing library: the response code of a billing call (0 OK, 1 user
 * canceled) and its debug message.
 */
package com.drasavo.endcycle;

public class BillingResponse {
    public static final int OK = 0, USER_CANCELED = 1;

    public final int responseCode;
    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
