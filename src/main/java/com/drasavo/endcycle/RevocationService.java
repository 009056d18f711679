/*
 * Binder interface with two argumentless calls, revoke and clearAccount, neither of which returns
 * anything.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

/**
 * Binder interface of the sign-in revocation service: revoke access, or clear the signed-in account.
 */
public interface RevocationService extends IInterface {
	void revoke();

	void clearAccount();
}
