/*
 * Binder callbacks for service binding results. Stub decodes incoming transactions by code,
 * reading status first and then the payload in the same order the sender wrote it: 1 is a service
 * binder plus Bundle, 2 is a Bundle only, and 3 is a binder plus FeatureBundleParcel. Unknown
 * codes return false without writing a reply; handled codes write a no-exception reply.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IGmsCallbacks extends IInterface {
    void notifyCallbackBundle(int status, Bundle infoData);

    void notifyServiceBound(int status, IBinder featureInfoBinder, Bundle infoData);

    void notifyServiceBoundWithInfo(int status, IBinder featureInfoBinder, FeatureBundleParcel featureBundle);


    abstract class Stub extends InterfaceStub implements IGmsCallbacks {
        public Stub() {
            super("com.google.android.gms.common.internal.IGmsCallbacks");
        }

        @Override
        public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
            switch (code) {
                case 1:
                    notifyServiceBound(in.readInt(), in.readStrongBinder(), ParcelHelper.readTyped(in, Bundle.CREATOR));
                    break;
                case 2:
                    notifyCallbackBundle(in.readInt(), ParcelHelper.readTyped(in, Bundle.CREATOR));
                    break;
                case 3:
                    notifyServiceBoundWithInfo(in.readInt(), in.readStrongBinder(), ParcelHelper.readTyped(in, FeatureBundleParcel.CREATOR));
                    break;
                default:
                    return false;
            }
            out.writeNoException();
            return true;
        }
    }
}
