package com.drasavo.endcycle;

public final class ChannelPair {

    /**
     * Both ends are fixed at construction.
     */
    public final AbstractAction<ApiCall.Request, ?> inputs;
    public final AsyncAction<ApiCall.Request, ?> outputs;

    public ChannelPair(AbstractAction<ApiCall.Request, ?> in, AsyncAction<ApiCall.Request, ?> out) {
        this.inputs = in;
        this.outputs = out;
    }

}
