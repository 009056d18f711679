/*
 * Pairs a message key with the name of its message class. The Class reference is transient, so
 * after the no-arg constructor or Java deserialization only the name remains, and getMessageClass
 * rebuilds the reference through Class.forName on first request. format returns an empty string
 * for a null or empty key and otherwise delegates to LocalizedMessageDefaults.
 */
package com.drasavo.endcycle.engine.language;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.LocalizedMessageDefaults;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Message that refers to its message class by name and carries a key; the class is resolved lazily.
 */
@KeepClass
@NoArgsConstructor
@EqualsAndHashCode
public class FreeLocalizedMessage implements LocalizedMessage {

    public String messageClass;

    @Getter
    @Setter
    public String key;

    /**
     * Lombok's generated equals and hashCode skip transient fields, so two messages compare equal
     * on class name and key alone.
     */
    public transient Class<? extends LocalizedMessage> messageClassFound;

    public FreeLocalizedMessage (final Class<? extends LocalizedMessage> messageClass) {
        setMessageClass(messageClass);
    }

    public FreeLocalizedMessage (final Class<? extends LocalizedMessage> messageClass, final String key) {
        setMessageClass(messageClass);
        setKey(key);
    }

    @SuppressWarnings ("unchecked")
    private void findMessageClass () {
        if (messageClass != null) {
            try {
                messageClassFound = (Class<? extends LocalizedMessage>)Class.forName(messageClass);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String format (final Object... params) {
        if (key == null || key.length() == 0) {
            return "";
        } else {
            return LocalizedMessageDefaults.format(this, params);
        }
    }

    @Override
    public Class<? extends LocalizedMessage> getMessageClass () {
        // If the class is not found, the field stays null, so this call returns null and the
        // lookup is tried again on the next call.
        if (messageClassFound == null) {
            findMessageClass();
        }
        return messageClassFound;
    }

    public void setMessageClass (final Class<? extends LocalizedMessage> messageClassFound) {
        messageClass = messageClassFound.getName();
        this.messageClassFound = messageClassFound;
    }

    @Override
    public String toString () {
        // Strips the package: for "a.b.Foo" lastIndexOf gives 3 and substring(4) keeps "Foo",
        // while a name with no dot gives -1 + 1 = 0 and keeps the whole name.
        return "{" + messageClass.substring(messageClass.lastIndexOf('.') + 1) + "/" + key + "=" + format() + "}";
    }

}
