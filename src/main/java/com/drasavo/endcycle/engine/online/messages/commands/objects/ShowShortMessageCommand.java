/*
 * Message that carries a LocalizedMessage for display; the no-argument constructor leaves message
 * null until it is assigned.
 */
package com.drasavo.endcycle.engine.online.messages.commands.objects;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

public class ShowShortMessageCommand {

	public LocalizedMessage message;

    public ShowShortMessageCommand(){}

	public LocalizedMessage getMessage() {
		return message;
	}

	public ShowShortMessageCommand( LocalizedMessage message ){
		this.message = message;
	}
}
