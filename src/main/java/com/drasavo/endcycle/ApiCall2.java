/*
 * Abstract base for an API call that carries the feature versions it needs and an enabled flag.
 * Subclasses do the work in `execute` and report through the completion source.
 */
package com.drasavo.endcycle;

public abstract class ApiCall2<A extends ApiCall.ApiCallRequest, ResultT>
{
    public final NamedVersion[] features;
    public final boolean enabled;

    /**
     * Leaves `features` null and the call disabled.
     */
    @Deprecated
    public ApiCall2()
    {
        features = null;
        enabled = false;
    }

    public ApiCall2(NamedVersion[] features, boolean enabled)
    {
        this.features = features;
        this.enabled = enabled;
    }

    /**
     * The marker is accepted but not stored.
     */
    public ApiCall2(NamedVersion[] features, boolean enabled, ApiCallMarker marker)
    {
        this(features, enabled);
    }

    public abstract void execute(A request, TaskCompletionSource<ResultT> response);

    public final NamedVersion[] getFeatures()
    {
        return features;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

}
