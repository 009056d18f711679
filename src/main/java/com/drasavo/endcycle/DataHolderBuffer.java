/*
 * Wraps an optional DataHolder as an iterable result set. A null holder counts as zero items,
 * close routes through release to close the holder, and iteration goes to a DataHolderIterator
 * over this buffer.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.data.DataHolder;

import java.util.Iterator;

public abstract class DataHolderBuffer<T> implements ResultIterable<T> {
    public final DataHolder holder;

    public DataHolderBuffer(DataHolder holder) {
        this.holder = holder;
    }

    @Override
    public void release() {
         if(holder != null) {
             holder.close();
         }
    }

    @Override
    public final void close() {
        this.release();
    }

    @Override
    public int getCount() {
        return holder == null? 0 : holder.getCount();
    }

    @Override
    public Iterator<T> iterator() {
        return new DataHolderIterator<>(this);
    }
}
