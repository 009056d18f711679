/*
 * A marker interface extending Android's IInterface, with no members of its own.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

public interface GamesClientInterface extends IInterface {
}
