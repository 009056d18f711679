/*
 * Keeps one schema per message class, built on first request by a ManifestSchemaFactory and cached
 * in a concurrent map shared by all callers of the DEFAULT instance.
 */
package com.drasavo.endcycle;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {

    public static final SchemaRegistry DEFAULT = new SchemaRegistry();

    public final SchemaFactory schemaFactory = new ManifestSchemaFactory();

    public final ConcurrentMap<Class<?>, Schema<?>> schemaCache = new ConcurrentHashMap();

    public static SchemaRegistry getInstance() {
        return DEFAULT;
    }

    @SuppressWarnings("unchecked")
    public final <T> Schema<T> getSchema(Class<T> messageType) {
        Checks.checkNotNull(messageType, "messageType");
        Schema<T> schema = (Schema<T>) schemaCache.get(messageType);

        // Two threads can both miss and both build a schema; putIfAbsent keeps the first one
        // stored, and every caller returns that stored copy.
        if (schema == null) {
            Schema<T> newSchema = schemaFactory.createSchema(messageType);
            Checks.checkNotNull(messageType, "messageType");
            Checks.checkNotNull(newSchema, "schema");
            Schema<T> existing = (Schema<T>) schemaCache.putIfAbsent(messageType, newSchema);
            schema = existing != null ? existing : newSchema;
        }

        return schema;
    }

    @SuppressWarnings("unchecked")
    public final <T> Schema<T> getSchema(T protoMessage) {
        // Looks up by runtime class, so a subclass instance gets the subclass's own schema.
        return (Schema<T>) getSchema(protoMessage.getClass());
    }
}
