/*
 * A task type whose start method returns without doing anything.
 */
package com.drasavo.endcycle;

public class NoOpTask {
   public void start() {
   }
}
