/*
 * Gives an API client a lock, a handler on the given looper and the resuming flag. The static
 * helpers read and change the flag only while holding the lock, and connect again when it is set.
 */
package com.drasavo.endcycle;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The state of an API client that connects again on its own: after a suspension or a Play services
 * update it waits ({@link #resuming}) and its handler connects it again.
 */
public abstract class ApiClientState extends ApiClient {
	/**
	 * Guards resuming: both retryConnection and resumeConnection take it before reading the flag.
	 */
	public final Lock lock = new ReentrantLock();
	public final ApiClientHandler handler;
	/** Set while the client waits to connect again. */
	public boolean resuming;

	public ApiClientState(Looper looper) {
		handler = new ApiClientHandler(this, looper);
	}

	public abstract boolean isConnected();

	/** Connects again while the client still waits to; it keeps waiting until it has connected. */
	public static void retryConnection(ApiClientState state) {
		state.lock.lock();
		try {
			if (state.resuming) {
				state.connect();
			}
		} finally {
			state.lock.unlock();
		}
	}

	/** Stops waiting and connects again. */
	public static void resumeConnection(ApiClientState state) {
		state.lock.lock();
		try {
			if (state.resuming) {
				state.resuming = false;
				// Clearing the flag and the handler's queued messages ends the wait, so a
				// retryConnection after this does nothing.
				state.handler.removeMessages(1);
				state.handler.removeMessages(2);
				state.connect();
			}
		} finally {
			state.lock.unlock();
		}
	}

	/** Play services were updated: the client need not wait any longer. */
	public static void notifyListener(ApiClientState state) {
		resumeConnection(state);
	}

	/**
	 * Ends a reconnect request that went through the helper client: connects this client anew if it
	 * is connected, settles the result and, when asked, lets the helper client go.
	 */
	public static void resolveConnection(ApiClientState state, ApiClient client, StatusPendingResult result, boolean disconnectClient) {
		// Runs without the lock; a client that is not connected is neither disconnected nor
		// reconnected here, but the result is still settled.
		if (state.isConnected()) {
			state.disconnect();
			state.connect();
		}
		result.a(Status.e);
		if (disconnectClient) {
			client.disconnect();
		}
	}
}
