/*
 * Extension schema for ExtendableMessage instances. hasExtensions tests for that type, and both
 * extension getters cast the message to it, so any other object fails with ClassCastException.
 * markImmutable freezes the set that getExtensions returns. extensionNumber and serializeEntry
 * both end by throwing NoSuchMethodError.
 */
package com.drasavo.endcycle;

import java.util.Map;

public final class ExtensionSchemaLite extends ExtensionSchema<Object> {
    @Override
    public boolean hasExtensions(ServiceSession prototype) {
        return prototype instanceof GeneratedMessage2.ExtendableMessage;
    }

    @Override
    public FieldSet<?> getMutableExtensions(Object message) {
        return ((GeneratedMessage2.ExtendableMessage) message).getExtensionSet();
    }

    @Override
    public void markImmutable(Object message) {
        getExtensions(message).makeImmutable();
    }

    @Override
    public FieldSet<?> getExtensions(Object message) {
        return ((GeneratedMessage2.ExtendableMessage) message).extensions;
    }

    @Override
    public int extensionNumber(Map.Entry<?, ?> extension) {
        extension.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public void serializeEntry(Writer2 writer, Map.Entry<?, ?> extension) {
        extension.getKey();
        throw new NoSuchMethodError();
    }

}
