/*
 * Signals its ResultCompleter on both success and failure, ignoring the status and the result, so
 * the completer is released either way.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

public final class CompletionCallback implements ResultCallback {

    public final ResultCallbacks.ResultCompleter completer;

    public CompletionCallback(ResultCallbacks.ResultCompleter completer){
        this.completer = completer;
    }

    @Override
    public final void onFailure(Status status){
        completer.complete();
    }

    @Override
    public final void onSuccess(Object result){
        completer.complete();
    }
}
