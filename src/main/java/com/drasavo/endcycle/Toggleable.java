/*
 * An event handler that can also report whether it is currently active.
 */
package com.drasavo.endcycle;

public interface Toggleable extends EventHandler {
	
	public boolean isActive();
}
