/*
 * Polls a web view for an ad. check evaluates checkScript and hands the answer to a new
 * BridgeValueCallback built with this bridge, and the static helpers read and change a bridge
 * given as an argument. An answer without an ad goes through recordResult, which counts it and
 * posts the next check on the handler CHECK_DELAY later. stopSearching only clears a flag, so a
 * check already posted still runs but asks nothing.
 */
package com.drasavo.endcycle;

import android.os.Handler;
import android.webkit.WebView;

/**
 * JavaScript bridge of an ad web view: asks the page's script again and again whether it has found an ad, answered
 * through a BridgeValueCallback, until it says so or searching stops; then runs onAd once.
 */
public class WebBridge {

	/** Time between two asks, in milliseconds. */
	public static final long CHECK_DELAY = 100;

	public final WebView webView;
	public final Handler handler;
	/** Script that evaluates to true when the page holds an ad, false while it does not. */
	public final String checkScript;
	public final Runnable onAd;

	/**
	 * Number of answers without an ad so far; only recordResult raises it.
	 */
	public int attempts;
	/**
	 * Set only by markConnected; nothing here clears it again.
	 */
	public boolean connected;
	/**
	 * Set only by markAdFound; nothing here clears it again.
	 */
	public boolean adFound;
	public boolean searching = true;

	public WebBridge(WebView webView, Handler handler, String checkScript, Runnable onAd) {
		this.webView = webView;
		this.handler = handler;
		this.checkScript = checkScript;
		this.onAd = onAd;
	}

	/** Asks the page once, unless searching has stopped. */
	public void check() {
		if (searching) {
			webView.evaluateJavascript(checkScript, new BridgeValueCallback(this));
		}
	}

	public void stopSearching() {
		searching = false;
	}

	public void onAdFound() {
		onAd.run();
	}

	public static int getAttempts(WebBridge bridge) {
		return bridge.attempts;
	}

	/** Counts an answer without an ad and asks again later. */
	public static void recordResult(WebBridge bridge) {
		bridge.attempts++;
		scheduleCheck(bridge);
	}

	public static boolean isConnected(WebBridge bridge) {
		return bridge.connected;
	}

	public static void markConnected(WebBridge bridge) {
		bridge.connected = true;
	}

	public static boolean isAdFound(WebBridge bridge) {
		return bridge.adFound;
	}

	public static void markAdFound(WebBridge bridge) {
		bridge.adFound = true;
	}

	public static void scheduleCheck(WebBridge bridge) {
		// Each call posts one delayed check, and check itself posts nothing, so asks repeat only
		// while recordResult is called for each answer.
		bridge.handler.postDelayed(bridge::check, CHECK_DELAY);
	}
}
