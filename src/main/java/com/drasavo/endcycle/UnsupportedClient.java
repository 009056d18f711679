/*
 * ApiClient whose every overridden method, connect, disconnect and dump included, throws
 * UnsupportedOperationException carrying the message given at construction, so any call to them
 * fails at once.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class UnsupportedClient extends ApiClient
{
	/**
	 * Used as the exception message by each override; the constructor does not check it for null.
	 */
	public final String message;

	public UnsupportedClient(String message)
	{
		this.message = message;
	}

	@Override
	public ConnectionResult getApi()
	{
		throw new UnsupportedOperationException(this.message);
	}

	@Override
	public PendingOperation<Status> connectWithResult()
	{
		throw new UnsupportedOperationException(this.message);
	}

	@Override
	public void connect()
	{
		throw new UnsupportedOperationException(this.message);
	}

	@Override
	public void disconnect()
	{
		throw new UnsupportedOperationException(this.message);
	}

	@Override
	public void addConnectionCallbacks(ConnectionFailedListener listener)
	{
		throw new UnsupportedOperationException(this.message);
	}

	@Override
	public void removeConnectionCallbacks(ConnectionFailedListener listener)
	{
		throw new UnsupportedOperationException(this.message);
	}

	/**
	 * dump throws as well instead of writing to the PrintWriter.
	 */
	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args)
	{
		throw new UnsupportedOperationException(this.message);
	}
}
