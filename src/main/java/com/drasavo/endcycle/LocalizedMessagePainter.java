/*
 * Formats a localized message with the builder's pending arguments, clears those arguments, then
 * draws the resulting text.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

public class LocalizedMessagePainter implements Selector<LocalizedMessage> {

    @Override
    public void paint(LocalizedMessage source, LabelBuilder builder) {
        String s = source.format(builder.getArgs());
        builder.clearArgs().draw(s);
    }

}
