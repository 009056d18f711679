/*
 * Answers binder calls for the named interface: code 1 replies with the wrapped bytes as an
 * interface and code 2 with the hash as an int, each after a no-exception marker; any other code
 * returns false.
 */
package com.drasavo.endcycle;

import android.os.Parcel;

public abstract class CertDataBinder extends InterfaceStub implements CertData
{
	public CertDataBinder()
	{
		super("com.google.android.gms.common.internal.ICertData");
	}

	@Override
	public final boolean dispatchTransaction(int code, Parcel _data, Parcel _reply, int flags)
	{
		switch (code)
		{
		case 1:
			IObjectWrapper wrapper = this.getWrappedBytes();
			_reply.writeNoException();
			ParcelWriter.writeInterface(_reply, wrapper);
			return true;
		case 2:
			int hash = this.getHash();
			_reply.writeNoException();
			_reply.writeInt(hash);
			return true;
		}

		return false;
	}
}
