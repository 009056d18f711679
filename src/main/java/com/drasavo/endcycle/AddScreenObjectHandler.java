/*
 * Turns an AddScreenObjectCommand from the connection into a screen object. The command's creator
 * builds it on the shared OnlineClientGameScreen, using the connection's ping as the upload delay,
 * and the object is stored under the creator's id before post-init runs.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.online.messages.commands.objects.AddScreenObjectCommand;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AddScreenObjectHandler implements PacketHandler<AddScreenObjectCommand>
{
	@NonNull
	public final OnlineClientGameScreen gameScreen;
	
	@Override
	public void handle(ConnectionHandler connection, AddScreenObjectCommand command)
	{
		ScreenObjectCreator<?> creator = command.getCreator();
		addScreenObject(creator, connection.getPing());
	}
	
	public <T extends ScreenElement> void addScreenObject(ScreenObjectCreator<T> creator, float uploadDelay)
	{
		long id = creator.getId();
		
		// An id already present means the command is a repeat, so nothing is created.
		if(gameScreen.getTransferredObject(id) == null)
		{
			T object = creator.create(gameScreen, uploadDelay);
			
			if(object != null)
			{
				gameScreen.addTransferredObject(id, object);
				creator.applyPostInit(object, uploadDelay);
			}
		}
	}
}
