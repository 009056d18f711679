/*
 * Single-method hook, implemented by ResultDeathRecipient, that is handed the pending result whose
 * result was taken out.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Told when the result of a pending result has been taken out, so whoever tracks it can let it go.
 */
public interface ResultReleaseCallback {
	void onRelease(BasePendingResult<?> result);
}
