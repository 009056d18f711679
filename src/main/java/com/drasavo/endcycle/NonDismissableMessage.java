package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

/**
 * Like a normal message, but consumes all button and touch input
 *
 */
public class NonDismissableMessage extends MenuScreen2 {

    /**
     * A stay time of 0 is set; together with the input overrides the message cannot be dismissed
     * by the user.
     */
    public NonDismissableMessage(LocalizedMessage message, Object... params) {
        super(message, params);
        setStayTime(0);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        return true;
    }
}
