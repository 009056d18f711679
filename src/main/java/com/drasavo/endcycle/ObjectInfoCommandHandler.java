/*
 * Handles ObjectInfoCommand packets by applying the ObjectInfo they carry to the bound online
 * screen, together with the sender and the connection's ping. Packets without info are skipped.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.online.messages.commands.objects.ObjectInfoCommand;
import com.drasavo.endcycle.engine.online.model.infos.ObjectInfo;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

import lombok.NonNull;

public class ObjectInfoCommandHandler implements PacketHandler<ObjectInfoCommand>
{
    @NonNull
    public final OnlineClientGameScreen screen;

    public ObjectInfoCommandHandler(@NonNull OnlineClientGameScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void handle(ConnectionHandler handler, ObjectInfoCommand packet)
    {
        ObjectInfo objectInfo = packet.getObjectInfo();
        if(objectInfo != null) objectInfo.applyInfo(screen, packet.getFrom(), handler.getPing());
    }
}
