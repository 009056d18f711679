/*
 * Holds a shared ExecutorFactory, first a ThreadPoolFactory, that can be swapped at run time.
 */
package com.drasavo.endcycle;

public final class InstanceHolder {
  public static volatile ExecutorFactory instance = new ThreadPoolFactory();
  
  public static ExecutorFactory getInstance() {
    return instance;
  }
}
