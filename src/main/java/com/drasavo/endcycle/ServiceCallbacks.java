/*
 * Binder interface for callbacks from a remote service, covering wait time, connection with a
 * binder and extras, results, data changes and release. The calls that cross processes declare
 * RemoteException.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;

public interface ServiceCallbacks extends IInterface {
   void setWaitTime(long waitTime) throws RemoteException;

   void onServiceConnected(IBinder binder, Bundle extras) throws RemoteException;

   void onResult(DataHolderCallback callback) throws RemoteException;

   void onDataChanged(RemoteService service, long time) throws RemoteException;

   Bundle getExtras();

   void release() throws RemoteException;

   DataHolder getDataHolder();
}
