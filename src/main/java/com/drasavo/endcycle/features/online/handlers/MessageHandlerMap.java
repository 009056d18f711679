package com.drasavo.endcycle.features.online.handlers;

import com.drasavo.endcycle.ConnectionHandlerCallback;
import com.drasavo.endcycle.PacketHandler;
import com.drasavo.endcycle.EnumMessageHandler;
import com.drasavo.endcycle.MessageHandlerRegistry;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Used to quickly register packet handlers into a {@link MessageHandlerRegistry}.
 */
public class MessageHandlerMap {

    public List<MessageEntry<?>> messages = new ArrayList<>();

    public MessageHandlerMap() {}

    /**
     * The generic helper captures the wildcard type, so the class and handler are checked as the
     * same T.
     */
    private <T> void addHandler(MessageHandlerRegistry registry, MessageEntry<T> entry) {
        registry.register(entry.getMessageClass(), entry.getHandler());
    }

    private <T> void removeHandler(MessageHandlerRegistry registry, MessageEntry<T> entry) {
        registry.unregister(entry.getMessageClass(), entry.getHandler());
    }

    /**
     * Adds a handler for the specified Class type.
     */
    public <T> MessageHandlerMap add(Class<T> messageClass, PacketHandler<T> handler) {
        messages.add(new MessageEntry<>(messageClass, handler));
        return this;
    }

    /**
     * Adds all the handlers of this {@link MessageHandlerMap} to a {@link MessageHandlerRegistry}.
     */
    public void addHandlers(MessageHandlerRegistry registry) {
        // Handlers are registered in the order they were added.
        for(MessageEntry<?> entry : messages) {
            addHandler(registry, entry);
        }
    }

    /**
     * Removes all the handlers of this {@link MessageHandlerMap} from a {@link MessageHandlerRegistry}.
     */
    public void removeHandlers(MessageHandlerRegistry registry) {
        // Unregisters the same class and handler pairs that addHandlers registered, so one map can
        // undo its own registration.
        for(MessageEntry<?> entry : messages) {
            removeHandler(registry, entry);
        }
    }

    /**
     * Enum handlers are keyed by the enum's class, so several constants of one enum share a
     * message class and each EnumMessageHandler filters for its own constant.
     */
    public <T extends Enum<?>> MessageHandlerMap add(T e, ConnectionHandlerCallback handler) {
        // The unchecked cast holds because getClass on an enum constant returns its own Class;
        // constants with bodies return an anonymous subclass instead.
        @SuppressWarnings("unchecked")
        Class<T> c = (Class<T>) e.getClass();
        messages.add(new MessageEntry<>(c, new EnumMessageHandler<>(e, handler)));
        return this;
    }

    /**
     * A non-static inner class, so every entry holds a reference to its map.
     */
    @AllArgsConstructor
    public class MessageEntry<T> {
        @Getter
        public Class<T> messageClass;
        @Getter
        public PacketHandler<T> handler;
    }
}
