/*
 * A message screen that also tells its screen to go back once disposal is done.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

public class MessageDialog2 extends MenuScreen2 {

    public MessageDialog2(LocalizedMessage message) {
        super(message);
    }

    @Override
    public void dispose() {
        super.dispose();
        getScreen().goBack();
    }
}
