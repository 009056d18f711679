/*
 * Binder interface with two remote calls: one returns an id string, one a boolean.
 */
package com.drasavo.endcycle;

import android.os.IInterface;
import android.os.RemoteException;

public interface IdentifierService extends IInterface {

    String getId()
        throws RemoteException;

    boolean isEnabled(boolean value)
        throws RemoteException;

}
