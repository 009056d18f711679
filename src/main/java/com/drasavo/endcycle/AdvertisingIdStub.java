/*
 * Turns an IBinder into an IdentifierService: null stays null, a binder in the same process that
 * answers the advertising-id descriptor is returned as is, and any other binder is wrapped in
 * AdvertisingIdServiceProxy.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends BinderStub implements IdentifierService {
    public static IdentifierService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof IdentifierService) {
            return (IdentifierService) queryLocalInterface;
        }
        return new AdvertisingIdServiceProxy(binder);
    }
}
