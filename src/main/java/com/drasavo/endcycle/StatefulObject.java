/*
 * Lets code ask a message or its builder alike for the default instance and for completeness.
 */
package com.drasavo.endcycle;

/**
 * Common face of a message and of its builder: the default instance of the message type and
 * whether every required field is set.
 */
public interface StatefulObject {
	ServiceSession getDefaultInstance();

	boolean isInitialized();
}
