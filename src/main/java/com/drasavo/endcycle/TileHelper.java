package com.drasavo.endcycle;

public final class TileHelper {
    /**
     * Offsets by half a cell for each step in rank and file. Rank 1, file 0 moves one cell width
     * right and half a cell height down.
     */
    public static LabelBuilder submit(RequestQueue queue, RenderContext item, int rank, int file) {
        BaseListScreen sc = item.getMenu();
        return queue.peek(item).translateX(sc.getCellWidth() * (rank + 1) * 0.5f).translateY(sc.getCellHeight() * (file + 1) * 0.5f).setIndex(rank).setLength(file);
    }

    public static LabelBuilder peek(RequestQueue queue, RenderContext item) {
        return FontDraw.lookup(item.getBatch()).setX(item.getX()).setY(item.getY());
    }

    /**
     * The base layer and the hooks before and after a list is drawn need no work by default.
     */
    public static void addListener(RequestQueue queue, RenderContext item) {

    }

    public static void remove2(RequestQueue queue, RenderContext item) {

    }

    public static void cancel(RequestQueue queue, RenderContext item) {

    }
}
