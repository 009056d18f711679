/*
 * Maps each message class to a list of packet handlers and dispatches incoming messages by their
 * exact runtime class. The constructor runs reset, which clears the map and has DefaultHandlers
 * register the default handlers again. getHandlers creates an empty list on first use, so register
 * and unregister never work on a missing list.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageHandlerRegistry {

    public Map<Class<?>, List<PacketHandler<?>>> handlers = new HashMap<>();


    public MessageHandlerRegistry() {
        reset();
    }


    public void reset() {
        handlers.clear();
        DefaultHandlers.register(this);
    }

    public void unregister(Class<?> messageType, PacketHandler<?> handler) {
        getHandlers(messageType).remove(handler);
    }

    public <T> void register(Class<T> message, PacketHandler<T> handler) {
        getHandlers(message).add(handler);
    }

    public final List<PacketHandler<?>> getHandlers(Class<?> message) {
        List<PacketHandler<?>> list = handlers.get(message);
        if (list == null) {
            handlers.put(message, list = new ArrayList<>());
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public <T> void dispatch(ConnectionHandler clientConnection, T message) {
        // A null message is ignored without logging.
        if (message != null) {
            // Lookup uses the exact class, so handlers registered for a superclass or interface of
            // the message are not called.
            List<PacketHandler<?>> list = handlers.get(message.getClass());
            if (list != null && list.size() > 0) {
                // Handlers may unregister themselves while handling, so clamp the index to the list size
                for (int i = list.size() - 1; i >= 0; i = Math.min(i - 1, list.size() - 1)) {
                    ((PacketHandler<T>) list.get(i)).handle(clientConnection, message);
                }
            } else {
                // With no handler for its class the message is dropped after a debug log.
                Gdx.app.debug("Network", "No handler set for message:" + message.toString());
            }
        }
    }

}
