package com.drasavo.endcycle;

/**
 * Queue of requests keyed by their callback object.
 */
public interface RequestQueue<T> {
    LabelBuilder submit(RenderContext<T> callback, int method, int url);

    void addListener(RenderContext<T> callback);

    LabelBuilder peek(RenderContext<T> callback);

    void remove2(RenderContext<T> callback);

    void cancel(RenderContext<T> callback);

    void retry(RenderContext<T> callback);
}
