/*
 * Wraps fixed text in the LocalizedMessage contract. format ignores its parameters and returns
 * text as is without consulting LocalizedMessageDefaults, and getKey and getMessageClass both
 * return null.
 */
package com.drasavo.endcycle.engine.language;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;

@KeepClass
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class UnlocalizedMessage implements LocalizedMessage {

    @Setter
    public String text = "";

    @Override
    public String getKey () {
        return null;
    }

    @Override
    public Class<? extends LocalizedMessage> getMessageClass () {
        return null;
    }

    @Override
    public String format (final Object... params) {
        return text;
    }

}
