/*
 * Chat history with listeners. Each added message is stored first and then passed to every
 * registered listener.
 */
package com.drasavo.endcycle.features.online.base.chat;

import java.util.ArrayList;
import java.util.List;

public class Chat {
	public List<ChatMessage> chatMessages = new ArrayList<>();
	public List<ChatListener> chatListeners = new ArrayList<>();

	public void addChatMessage(ChatMessage message) {
		chatMessages.add(message);
		// Listeners are walked from last to first, so one that removes itself inside
		// messageReceived does not cause the next listener to be skipped.
		for (int i = chatListeners.size() - 1; i >= 0; i--) {
			chatListeners.get(i).messageReceived(message);
		}
	}

	public void addListener(ChatListener chatListener) {
		chatListeners.add(chatListener);
	}

	/**
	 * Only the history is emptied; listeners stay registered.
	 */
	public void clear() {
		chatMessages.clear();
	}

	public List<ChatMessage> getChatMessages() {
		return chatMessages;
	}

	public void removeListener(ChatListener chatListener) {
		chatListeners.remove(chatListener);
	}
}
