package com.drasavo.endcycle;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A client of Play services APIs: connects, disconnects and tells listeners how the connection goes.
 */
public abstract class ApiClient
{
	/** Told when the client connects and when the connection is suspended. */
	public interface ConnectionCallbacks
	{
		void onConnected(Bundle hint);

		void onConnectionSuspended(int cause);
	}

	/** Told when connecting fails. */
	public interface ConnectionFailedListener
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
}
