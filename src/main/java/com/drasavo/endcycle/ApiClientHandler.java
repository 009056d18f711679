/*
 * Dispatches messages posted to the given looper onto the API client state: what 2 retries the
 * connection, what 1 resumes it, and any other id is only logged as a warning.
 */
package com.drasavo.endcycle;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Handles messages for the API client
 */
public final class ApiClientHandler extends MessageHandler {
	public final ApiClientState client;

	public ApiClientHandler(ApiClientState client, Looper looper) {
		super(looper);
		this.client = client;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				ApiClientState.retryConnection(client);
				return;
			case 1:
				ApiClientState.resumeConnection(client);
				return;
		}

		// Unknown ids fall out of the switch, and this log line is all that happens to them.
		Log.w("GoogleApiClientImpl", new StringBuilder(31).append("Unknown message id: ").append(msg.what).toString());
	}
}
