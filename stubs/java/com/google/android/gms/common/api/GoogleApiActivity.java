/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiActivity of Google Play services: the activity that starts
 * a connection error's resolution for a client. a(context, resolution, clientId, notify) makes the intent that
 * starts it, carrying the resolution, the failing client's id and whether to tell the API manager the outcome.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Started, this stub does nothing; the library's activity launches the resolution.
 */
public class GoogleApiActivity extends Activity {
	public static Intent a(Context context, PendingIntent resolution, int clientId, boolean notify) {
		return new Intent(context, GoogleApiActivity.class)
				.putExtra("pending_intent", resolution)
				.putExtra("failing_client_id", clientId)
				.putExtra("notify_manager", notify);
	}
}
