/*
 * Returns the bytes from loadBytes but keeps them only through a weak reference, so the collector
 * may drop them and the next getBytes call loads them again under the instance lock.
 */
package com.drasavo.endcycle;

import java.lang.ref.WeakReference;

/**
 * Provides a lazily loaded cached byte array.
 */
public abstract class CachedByteArray extends ByteBacked {

    /**
     * Shared "nothing cached" reference whose get() yields null, so an instance starting with it
     * loads on first use.
     */
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);
    public WeakReference<byte[]> cachedBytes = EMPTY_REF;

    public CachedByteArray(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte[] getBytes() {
        synchronized (this) {
            byte[] bytes = this.cachedBytes.get();
            if (bytes == null) {
                bytes = loadBytes();
                this.cachedBytes = new WeakReference<>(bytes);
            }
            return bytes;
        }
    }

    public abstract byte[] loadBytes();
}
