package com.drasavo.endcycle.engine.language;

import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public interface LocalizedMessage {

    String getKey ();

    Class<? extends LocalizedMessage> getMessageClass ();

    String format (final Object... params);
    
}
