/*
 * Checked exception whose message joins the status code and status message with a colon and space.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

  public ApiException(Status status) {
    super(formatMessage(status));
  }

  private static String formatMessage(Status status) {
    int statusCode = status.getStatusCode();
    String statusMessage;
    if (status.getStatusMessage() != null) {
      statusMessage = status.getStatusMessage();
    } else {
      statusMessage = "";
    }
    // A null status message becomes empty, so code 7 with no message gives the text 7 and a colon
    // and space.
    return new StringBuilder(13 + String.valueOf(statusMessage).length()).append(statusCode).append(": ").append(statusMessage).toString();
  }
}
