/*
 * A mutable holder that a list fills before each cell and passes to the cell renderer. Setters
 * return this so their calls can be chained, and getters, some under two names, read the same
 * fields back. Every field except list is overwritten for the next cell, so a renderer should copy
 * any value it needs to keep past the call.
 */
package com.drasavo.endcycle;

import java.util.List;

/**
 * Draw context of one cell of a {@link BaseListScreen}: the list, the batch, the cell bounds and
 * the item at that cell. The list reuses one context for every cell it hands to its renderer.
 */
public class RenderContext<T> {
    /**
     * Fixed for the context's whole life; the only field that does not change from cell to cell.
     */
    public final BaseListScreen<T> list;
    public DrawBatch batch;
    public float x;
    public float y;
    public float width;
    public float height;
    public int index;
    public T object;

    public RenderContext(BaseListScreen<T> list) {
        this.list = list;
    }

    /**
     * Each setter stores one field and returns this for chaining.
     */
    public RenderContext<T> setBatch(DrawBatch batch) {
        this.batch = batch;
        return this;
    }

    public RenderContext<T> setX(float x) {
        this.x = x;
        return this;
    }

    public RenderContext<T> setY(float y) {
        this.y = y;
        return this;
    }

    public RenderContext<T> setWidth(float width) {
        this.width = width;
        return this;
    }

    public RenderContext<T> setHeight(float height) {
        this.height = height;
        return this;
    }

    public RenderContext<T> setIndex(int index) {
        this.index = index;
        return this;
    }

    public RenderContext<T> setObject(T object) {
        this.object = object;
        return this;
    }

    public DrawBatch getBatch() {
        return batch;
    }

    /**
     * Same field as getBatch.
     */
    public DrawBatch getDrawer() {
        return batch;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public T getItem() {
        return object;
    }

    /**
     * Same field as getItem.
     */
    public T getValue() {
        return object;
    }

    public BaseListScreen<T> getList() {
        return list;
    }

    /**
     * Same field as getList.
     */
    public BaseListScreen<T> getMenu() {
        return list;
    }

    public List<T> getItems() {
        return list.getObjects();
    }

    /**
     * Index of the list cell at the given screen point, as {@link BaseListScreen#findIndexAt}.
     */
    public int indexAt(float x, float y) {
        return list.findIndexAt(x, y);
    }
}
