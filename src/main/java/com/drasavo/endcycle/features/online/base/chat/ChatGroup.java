/*
 * Scopes a chat message can belong to: global, lobby or private.
 */
package com.drasavo.endcycle.features.online.base.chat;

public enum ChatGroup {
	GLOBAL,
	LOBBY,
	PRIVATE
}
