package com.drasavo.endcycle;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder
{
	/**
	 * One shared pool of 2 threads named from "GAC_Executor", created when the class is first
	 * loaded.
	 */
	public static final ExecutorService EXECUTOR = ExecutorFactory.getInstance().newExecutor(2, new ThreadNameFactory("GAC_Executor"),
			Constants.zasg);

	public static ExecutorService getExecutor()
	{
		return EXECUTOR;
	}
}
