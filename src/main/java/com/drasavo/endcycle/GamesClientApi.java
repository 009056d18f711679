/*
 * A binder IInterface with a single call that returns the games client's GamesClientService.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

/**
 * Binder interface of the games client: hands out the client's service information.
 */
public interface GamesClientApi extends IInterface {
	GamesClientService getService();
}
