/*
 * handleCallback accepts a position provider and callback info and does nothing.
 */
package com.drasavo.endcycle;

public final class CallbackHelper {


	public static void handleCallback(PositionProvider env, CallbackInfo emptyCallback) {
	}
}
