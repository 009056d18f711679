/*
 * Builds one executor at class load from newExecutor with 2, a ThreadNameFactory for
 * "GAC_Executor" and Constants.ONE; getExecutor hands out that same instance.
 */
package com.drasavo.endcycle;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder
{
	public static final ExecutorService EXECUTOR = InstanceHolder.getInstance().newExecutor(2, new ThreadNameFactory("GAC_Executor"),
			Constants.ONE);

	public static ExecutorService getExecutor()
	{
		return EXECUTOR;
	}
}
