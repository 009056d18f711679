/*
 * Declares what every Play services client must supply (connecting, disconnecting, listener
 * registration and dump) and gives the other operations defaults. Those defaults throw
 * UnsupportedOperationException, except requestSignIn, which returns false. A subclass therefore
 * overrides only what it supports, and calling an unsupported operation fails at once instead of
 * doing nothing.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A client of Play services APIs: connects, disconnects and tells listeners how the connection goes.
 */
public abstract class ApiClient
{
	/** Told when the client connects and when the connection is suspended. */
	public interface ConnectionCallbacks extends ConnectedCallback
	{
		void onConnected(Bundle hint);

		void onConnectionSuspended(int cause);
	}

	/** Told when connecting fails. */
	public interface ConnectionFailedListener extends FailedCallback
	{
		void onConnectionFailed(ConnectionResult result);
	}

	/** Connects and waits for the outcome. */
	public abstract ConnectionResult getApi();

	public abstract PendingOperation<Status> connectWithResult();

	public abstract void connect();

	public abstract void disconnect();

	public abstract void addConnectionCallbacks(ConnectionFailedListener listener);

	public abstract void removeConnectionCallbacks(ConnectionFailedListener listener);

	public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

	/** The looper the client's callbacks run on; a client that has none throws. */
	public Looper getLooper()
	{
		throw new UnsupportedOperationException();
	}

	public Context getContext()
	{
		throw new UnsupportedOperationException();
	}

	/** Queues a call to run once the client is connected. */
	public <A extends ApiCall.ApiCallRequest, R extends ApiResult, T extends BaseApiRequest<R, A>> T submit(T call)
	{
		// Both submit and execute are typed to return the same request type they take, so a caller
		// keeps its concrete call type.
		throw new UnsupportedOperationException();
	}

	/** Runs a call on the connected client. */
	public <A extends ApiCall.ApiCallRequest, T extends BaseApiRequest<? extends ApiResult, A>> T execute(T call)
	{
		throw new UnsupportedOperationException();
	}

	/** Keeps a step of a transform chain while its result is pending. */
	public void onConnected(PendingCall call)
	{
		throw new UnsupportedOperationException();
	}

	/** Lets go of a step of a transform chain once it is done. */
	public void onDisconnected(PendingCall call)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Starts a sign-in that releases the loader once done; false when this client starts none.
	 */
	public boolean requestSignIn(Releasable loader)
	{
		// False tells the caller that no sign-in started here, so this client will not release the
		// loader.
		return false;
	}
}
