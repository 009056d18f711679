/*
 * Holds a session value and a cached byte form of it, and fills each lazily with double-checked
 * locking on the instance. initValue sets the value only once. getList builds the blob from the
 * value on first request. replaceValue swaps the value and drops the cache, so the next getList
 * rebuilds it.
 */
package com.drasavo.endcycle;

public class LazyValue {
    static {
        Registry.ensureLoaded();
    }

    public volatile ServiceSession value;
    public volatile ByteBlob cachedList;

    public final ServiceSession initValue(ServiceSession withValue) {
        // The unsynchronized check keeps the already-set path free of locking; the second check
        // inside the lock stops two threads from both assigning.
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    try {
                        if (false) {
                            throw (ProtoParseException) null;
                        }
                        value = withValue;
                        cachedList = ByteBlob.EMPTY;
                    } catch (ProtoParseException ex) {
                        value = withValue;
                        cachedList = ByteBlob.EMPTY;
                    }
                }
            }
        }
        return value;
    }

    public final ServiceSession replaceValue(ServiceSession newValue) {
        ServiceSession oldValue = value;
        cachedList = null;
        value = newValue;
        return oldValue;
    }

    /**
     * Uses the cached blob's size first, then the value's getState2, and returns 0 when both are
     * null.
     */
    public final int size() {
        return cachedList != null ? cachedList.size()
                : value != null ? value.getState2()
                : 0;
    }

    public final ByteBlob getList() {
        if (cachedList != null) {
            return cachedList;
        }

        synchronized (this) {
            if (cachedList != null) {
                return cachedList;
            }

            if (value == null) {
                cachedList = ByteBlob.EMPTY;
            } else {
                cachedList = value.toDataBlock();
            }

            return cachedList;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LazyValue)) {
            return false;
        }

        LazyValue other = (LazyValue) o;
        // When exactly one side's value is null, that side is initialized with the other's default
        // instance and then compared, which can set its value as a side effect.
        ServiceSession value = this.value;
        ServiceSession otherValue = other.value;
        if (value == null && otherValue == null) {
            return getList().equals(other.getList());
        } else if (value != null && otherValue != null) {
            return value.equals(otherValue);
        } else if (value != null) {
            return value.equals(other.initValue(value.getDefaultInstance()));
        } else {
            return initValue(otherValue.getDefaultInstance()).equals(otherValue);
        }
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
