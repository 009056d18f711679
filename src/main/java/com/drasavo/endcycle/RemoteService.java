/*
 * Binder-backed interface whose only added operation returns a ServiceHandle.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

public interface RemoteService extends IInterface {
	ServiceHandle getService();
}
