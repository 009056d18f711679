package com.drasavo.endcycle;

/**
 * Builds a Schema for a message type.
 */
public interface SchemaFactory {

    /**
     * Creates a new {@link Schema} depending on the type of the {@link GeneratedMessage2}
     */
    <T> Schema<T> createSchema(Class<T> messageType);
}
