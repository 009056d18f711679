package com.drasavo.endcycle;

/**
 * Cell renderer of a {@link BaseListScreen}: retry draws an item's cell, addListener its base layer
 * (drawn for every visible cell before any cell face), cancel and remove2 run before and after a
 * list's cells are drawn. submit and peek give a label builder placed in the cell.
 */
public interface RequestQueue<T> {
    default LabelBuilder submit(RenderContext<T> callback, int method, int url) {
        return TileHelper.submit(this, callback, method, url);
    }

    default void addListener(RenderContext<T> callback) {
        TileHelper.addListener(this, callback);
    }

    default LabelBuilder peek(RenderContext<T> callback) {
        return TileHelper.peek(this, callback);
    }

    default void remove2(RenderContext<T> callback) {
        TileHelper.remove2(this, callback);
    }

    default void cancel(RenderContext<T> callback) {
        TileHelper.cancel(this, callback);
    }

    void retry(RenderContext<T> callback);
}
