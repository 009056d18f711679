/*
 * Handles RemoveScreenObjectCommand packets by passing the command's object id to the bound client
 * screen; the connection argument is not used.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.online.messages.commands.objects.RemoveScreenObjectCommand;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

/**
 * Removes a transferred object from the client game screen when the server drops it.
 */
@RequiredArgsConstructor
public class RemoveScreenObjectHandler implements PacketHandler<RemoveScreenObjectCommand>
{
	/**
	 * Lombok's generated constructor throws NullPointerException when it is given a null screen.
	 */
	@NonNull
	public final OnlineClientGameScreen gameScreen;

	@Override
	public void handle(ConnectionHandler connection, RemoveScreenObjectCommand command)
	{
		gameScreen.removeTransferredObject(command.getObjectId());
	}
}
