/*
 * One chat line holding its group, type, sender and recipient ids, send time and text, plus a
 * cached wrapped layout of that text.
 */
package com.drasavo.endcycle.features.online.base.chat;

import com.drasavo.endcycle.WrappedText;
import com.drasavo.endcycle.engine.proguard.KeepClassMembers;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;

import lombok.Getter;
import lombok.Setter;

@Getter
@KeepClassMembers
public class ChatMessage {
	public ChatGroup group;
	@Setter
	public ChatMessageType type;

	/**
	 * Defaults to the creation time, so the no-argument and two-argument constructors stamp the
	 * current moment.
	 */
	@Setter
	public long timeSent = System.currentTimeMillis();

	@Setter
	public PlayerID from;
	@Setter
	public PlayerID to;
	public String message;

	/**
	 * Marked transient, so Java serialization skips the cached layout.
	 */
	@Setter
	public transient WrappedText messageCache;

	public ChatMessage() {
	}

	public ChatMessage(ChatGroup group, ChatMessageType type, long timeSent, PlayerID from, PlayerID to, String message, WrappedText messageCache) {
		this.group = group;
		this.type = type;
		this.timeSent = timeSent;
		this.from = from;
		this.to = to;
		this.message = message;
		this.messageCache = messageCache;
	}

	/**
	 * Builds a CHAT-type message with no sender or recipient set.
	 */
	public ChatMessage(ChatGroup group, String message) {
		this.group = group;
		this.type = ChatMessageType.CHAT;
		this.message = message;
	}
}
