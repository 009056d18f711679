/*
 * Android Handler subclass whose constructors pass straight through to the platform Handler.
 */
package com.drasavo.endcycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {

    public MessageHandler() {
    }

    /**
     * This final override only calls super, so subclasses cannot replace message dispatch.
     */
    @Override
    public final void dispatchMessage(Message message) {
        super.dispatchMessage(message);
    }

    public MessageHandler(Looper looper) {
        super(looper);
    }

    public MessageHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
