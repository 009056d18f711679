/*
 * Builds messages and merges in other messages only if they have the builder's own type. merge
 * checks the incoming message against the class of getDefaultInstance, then passes it to the
 * subclass's mergeFrom2.
 */
package com.drasavo.endcycle;

public abstract class AbstractMessageBuilder<MessageType extends GeneratedMessage2<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements EditableValue {
    @Override
    public final EditableValue merge(ServiceSession message) {
        if(this.getDefaultInstance().getClass().isInstance(message)) {
            return this.mergeFrom2((MessageType)(GeneratedMessage2)message);
        } else {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
    }

    @Override
    public Object clone() {
        // Delegates to newBuilder instead of Object.clone, so the copy is whatever the subclass's
        // newBuilder builds.
        return this.newBuilder();
    }

    public abstract BuilderType newBuilder();

    public abstract BuilderType mergeFrom2(MessageType message);
}
