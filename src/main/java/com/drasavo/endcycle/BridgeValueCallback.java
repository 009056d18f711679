/*
 * Interprets values returned from evaluated JavaScript and updates the owning WebBridge's search
 * state: null, "null" and "false" results are recorded as attempts, and "true" marks the ad found
 * once and schedules another check.
 */
package com.drasavo.endcycle;

import android.util.Log;
import android.webkit.ValueCallback;

public final class BridgeValueCallback implements ValueCallback {

	public WebBridge owner;

	public BridgeValueCallback(WebBridge owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceiveValue(Object result) {
		String script = (String) result;
		if (script == null || script.equalsIgnoreCase("null") || script.equalsIgnoreCase("false")) {
			Log2.log(Log.DEBUG, "JavaScriptBridge", owner, "Received value is:" + (script == null ? "null" : "(String)" + script));
			if (WebBridge.getAttempts(owner) >= 150) {
				Log2.log(Log.DEBUG, "JavaScriptBridge", owner, "Giving up on finding ad");
				this.owner.stopSearching();
			}
			WebBridge.recordResult(owner);
			// Only the string false, not a null result, marks the bridge connected, and only the
			// first time.
			if (script != null && script.equalsIgnoreCase("false") && !WebBridge.isConnected(owner)) {
				WebBridge.markConnected(owner);
				Log2.log(Log.DEBUG, "JavaScriptBridge", owner, "Bridge connection established");
			}
		} else if (script.equalsIgnoreCase("true")) {
			// onAdFound fires only on the first true result, but every true result schedules
			// another check.
			if (!WebBridge.isAdFound(owner)) {
				WebBridge.markAdFound(owner);
				Log2.log(Log.DEBUG, "JavaScriptBridge", owner, "Javascript has found ad");
				this.owner.onAdFound();
			}
			WebBridge.scheduleCheck(owner);
		} else {
			Log2.log(Log.DEBUG, "JavaScriptBridge", owner, "Received unusual value from Javascript:" + script);
		}
	}
}
