/*
 * Holds, in two final fields, an AbstractAction input channel and an AsyncAction output channel,
 * both typed on ApiCall.ApiCallRequest.
 */
package com.drasavo.endcycle;

public final class ChannelPair {

    public final AbstractAction<ApiCall.ApiCallRequest, ?> inputs;
    public final AsyncAction<ApiCall.ApiCallRequest, ?> outputs;

    public ChannelPair(AbstractAction<ApiCall.ApiCallRequest, ?> in, AsyncAction<ApiCall.ApiCallRequest, ?> out) {
        this.inputs = in;
        this.outputs = out;
    }

}
