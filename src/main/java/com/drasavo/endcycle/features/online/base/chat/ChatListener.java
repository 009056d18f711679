/*
 * Callback that Chat calls for each message added to its history.
 */
package com.drasavo.endcycle.features.online.base.chat;

public interface ChatListener {
	void messageReceived(ChatMessage message);
}
