/*
 * Thread factory that makes threads with the platform default factory and names them prefix[n]. n
 * counts up from 0 for each factory instance.
 */
package com.drasavo.endcycle;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadNameFactory implements ThreadFactory {

	public final AtomicInteger threadCount = new AtomicInteger();
	public final ThreadFactory defaultFactory;
	public final String namePrefix;

	public ThreadNameFactory(String name) {
		this(name, 0);
	}

	public ThreadNameFactory(String name, int mode) {
		defaultFactory = Executors.defaultThreadFactory();
		Preconditions.checkNotNull(name, "Name must not be null");
		namePrefix = name;
	}

	@Override
	public Thread newThread(Runnable task) {
		// The task is wrapped in a PrioritizedRunnable with 0 before the thread is created.
		Thread thread = defaultFactory.newThread(new PrioritizedRunnable(task, 0));
		final String namePrefix = this.namePrefix;
		// The atomic increment keeps numbers unique under concurrent creation; prefix "io" gives
		// io[0], then io[1].
		final int count = threadCount.getAndIncrement();
		// The capacity is only a sizing hint: the prefix length plus 13.
		final StringBuilder sb = new StringBuilder(13 + String.valueOf(namePrefix).length());
		sb.append(namePrefix);
		sb.append("[");
		sb.append(count);
		sb.append("]");
		thread.setName(sb.toString());
		return thread;
	}
}
