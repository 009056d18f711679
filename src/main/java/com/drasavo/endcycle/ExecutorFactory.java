/*
 * Creates an ExecutorService from a thread count, a ThreadFactory and a priority; how the priority
 * is applied is left to each implementation.
 */
package com.drasavo.endcycle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes thread pools of a given size, thread factory and priority.
 */
public interface ExecutorFactory {
  ExecutorService newExecutor(int threads, ThreadFactory factory, int priority);
}
