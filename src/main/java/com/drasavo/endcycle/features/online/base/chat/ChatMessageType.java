/*
 * Kind of chat message: an information notice or a player's chat text.
 */
package com.drasavo.endcycle.features.online.base.chat;

public enum ChatMessageType {
	INFORMATION,
	CHAT
}
