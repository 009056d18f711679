/*
 * Binder interface declaring no methods; the nested stub only supplies its descriptor to
 * InterfaceStub.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    static class ObjectWrapperStub extends InterfaceStub implements IObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
