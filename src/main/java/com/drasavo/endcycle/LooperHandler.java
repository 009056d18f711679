/*
 * Messages posted here run on the thread owning the given looper.
 */
package com.drasavo.endcycle;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the given looper.
 */
public class LooperHandler extends Handler
{
	public LooperHandler(Looper looper)
	{
		super(looper);
	}
}
