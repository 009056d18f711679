/*
 * A Binder proxy for the games service interface named in the constructor. Each method takes a
 * parcel from obtainInterfaceParcel, writes its arguments in a fixed order and sends it with a
 * fixed transaction code. Calls without a result use transactVoid. Calls with a result use
 * transactAndRead, read one typed object from the reply and then recycle the reply. The codes and
 * the argument order must match what the remote side reads.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.data.DataHolder;

public final class GamesServiceProxy extends RemoteServiceProxy2 implements ServiceCallbacks {

	public GamesServiceProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.games.internal.IGamesService");
	}

	@Override
	public final void setWaitTime(long intent) throws RemoteException {
		Parcel data = this.obtainInterfaceParcel();
		data.writeLong(intent);
		this.transactVoid(5001, data);
	}

	@Override
	public final Bundle getExtras() {
		Parcel requiresPermissions = this.obtainInterfaceParcel();
		Parcel reply = this.transactAndRead(5004, requiresPermissions);
		// The reply is recycled only after the Bundle has been read from it and is not touched
		// afterwards.
		Bundle bundle = ParcelHelper.readTyped(reply, Bundle.CREATOR);
		reply.recycle();
		return bundle;
	}

	@Override
	public final void release() throws RemoteException {
		this.transactVoid(5006, this.obtainInterfaceParcel());
	}

	@Override
	public final DataHolder getDataHolder() {
		Parcel connectionHint = this.obtainInterfaceParcel();
		Parcel connectionHint1 = this.transactAndRead(5013, connectionHint);
		// The DataHolder is read with its CREATOR before the reply parcel is recycled.
		DataHolder dataHolder1 = ParcelHelper.readTyped(connectionHint1, DataHolder.CREATOR);
		connectionHint1.recycle();
		return dataHolder1;
	}

	@Override
	public final void onResult(DataHolderCallback musicCommand) throws RemoteException {
		Parcel stackId = this.obtainInterfaceParcel();
		ParcelWriter.writeInterface(stackId, musicCommand);
		this.transactVoid(5002, stackId);
	}

	@Override
	public final void onServiceConnected(IBinder result, Bundle extras) throws RemoteException {
		Parcel stackId = this.obtainInterfaceParcel();
		stackId.writeStrongBinder(result);
		// The binder is written before the extras, and the service reads them in that order.
		ParcelWriter.writeParcelable(stackId, extras);
		this.transactVoid(5005, stackId);
	}

	@Override
	public final void onDataChanged(RemoteService exception, long time) throws RemoteException {
		Parcel data = this.obtainInterfaceParcel();
		ParcelWriter.writeInterface(data, exception);
		// The interface goes first and the long after it; swapping them would change what the
		// service reads.
		data.writeLong(time);
		this.transactVoid(15501, data);
	}
}
