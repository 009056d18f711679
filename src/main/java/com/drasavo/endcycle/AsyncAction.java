package com.drasavo.endcycle;

/**
 * Represents a request to be called on the client
 */
public abstract class AsyncAction<A extends ApiCall.ApiCallRequest, L> {
	/**
	 * The listener key argument is not stored.
	 */
	public AsyncAction (ListenerHolder2.ListenerKey<L> listenerKey) {
	}

	/**
	 * Receives the request context and a source to complete.
	 */
	public abstract void execute (A context, TaskCompletionSource<Boolean> source);
}
