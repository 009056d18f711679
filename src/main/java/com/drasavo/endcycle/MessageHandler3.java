/*
 * A Handler with dispatchMessage sealed as final; without arguments it binds to the calling
 * thread's Looper, otherwise to the one given.
 */
package com.drasavo.endcycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler3 extends Handler {
    public MessageHandler3() {
    }

    @Override
    public final void dispatchMessage(Message message) {
        super.dispatchMessage(message);
    }

    public MessageHandler3(Looper looper) {
        super(looper);
    }

    public MessageHandler3(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
