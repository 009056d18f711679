/*
 * Contract for translatable text: implementors supply a key, and the default getMessageClass and
 * format both pass the message itself to LocalizedMessageDefaults.
 */
package com.drasavo.endcycle.engine.language;

import com.drasavo.endcycle.LocalizedMessageDefaults;
import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public interface LocalizedMessage {

    String getKey ();

    @SuppressWarnings("unchecked")
    default Class<? extends LocalizedMessage> getMessageClass () {
        return LocalizedMessageDefaults.getMessageClass(this);
    }

    default String format (final Object... params) {
        return LocalizedMessageDefaults.format(this, params);
    }
    
}
