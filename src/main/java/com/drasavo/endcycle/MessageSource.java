/*
 * Marker interface, parameterized by a message type, that declares no members.
 */
package com.drasavo.endcycle;

public interface MessageSource<MessageType> {
	
}
