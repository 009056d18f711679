/*
 * A binder interface, extending IInterface, that declares no methods of its own.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {

}
