/*
 * Binder interface that delivers one StatusCallback result.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

public interface ResultListener extends IInterface {
    void onCallbackResult(StatusCallback result);
}
