/*
 * asBinder returns the binder given at construction, so a raw binder can be handed over wherever
 * an IInterface is expected.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a provided IBinder as an IInterface.
 */
public class BinderHolder implements IInterface {
    public final IBinder binder;

    public BinderHolder(IBinder impl, String descriptor) {
        binder = impl;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
