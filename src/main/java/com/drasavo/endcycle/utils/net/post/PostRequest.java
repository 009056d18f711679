/*
 * A POST whose reply is not parsed: the parent gets Void.class and no consumer, and the onSuccess
 * override skips parsing so only the status code reaches the ResponseListener.
 */
package com.drasavo.endcycle.utils.net.post;

import com.drasavo.endcycle.FailureListener;
import com.drasavo.endcycle.ResponseListener;
import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public class PostRequest extends PostModelRequest<Void> {

    public final ResponseListener success;

    public PostRequest(String url, Object requestObject, boolean async,
                       ResponseListener success, FailureListener failed) {
        super(url, requestObject, async, Void.class, null, null, failed);
        this.success = success;
    }

    @Override
    public void onSuccess() {
        if (success != null) {
            // Any status code lands here, including 400 and above.
            success.onResponse(getCode());
        }
    }

}
