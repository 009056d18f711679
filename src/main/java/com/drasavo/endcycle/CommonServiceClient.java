/*
 * Connects to a remote service through ServiceClient2. It supplies the interface descriptor and
 * start action the base class needs, and turns the returned binder into a callable interface:
 * either the in-process object or a CommonServiceProxy wrapped around the binder.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CommonServiceClient extends ServiceClient2
{
    public CommonServiceClient(final Context context, final Looper looper, final ClientSettings settings, final ApiClient.ConnectionCallbacks connectionListener, final ApiClient.ConnectionFailedListener failureListener) {
        super(context, looper, 39, settings, connectionListener, failureListener);
    }
    
    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.ICommonService";
    }
    
    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.service.START";
    }
    
    @Override
    public final IInterface createInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder lives in this process under
        // the same descriptor. A remote binder yields null and falls through to the proxy.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
        if (queryLocalInterface instanceof ResultListener) {
            return (ResultListener)queryLocalInterface;
        }
        return new CommonServiceProxy(binder);
    }
}
