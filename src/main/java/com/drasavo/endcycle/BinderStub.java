package com.drasavo.endcycle;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder that serves as its own interface, for local, same-process use.
 */
public class BinderStub extends Binder implements IInterface
{
    @Override
    public IBinder asBinder()
    {
        return this;
    }
}
