package com.drasavo.endcycle;

import android.os.IInterface;

/**
 * Binder interface of a signing certificate: its bytes, wrapped, and their hash.
 */
public interface CertData extends IInterface {
	/**
	 * Reads a signing certificate across a binder as wrapped bytes plus an int hash.
	 */
	IObjectWrapper getWrappedBytes();

	int getHash();
}
