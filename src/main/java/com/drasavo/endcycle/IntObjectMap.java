package com.drasavo.endcycle;

/**
 * Maps int keys to Objects. Unlike a normal array of Objects, there can be
 * gaps in the keys. The keys are kept sorted in an array and are found by a
 * binary search.
 *
 * <p>Removing a key does not compact the arrays right away; the entry is only
 * marked as deleted. It can then be reused for the same key, or all deleted
 * entries are compacted later in a single step. This happens when the arrays
 * need to grow, or when {@link #size()}, {@link #indexOfKey(int)},
 * {@link #keyAt(int)} or {@link #valueAt(int)} is called.</p>
 *
 * <p>Iterating over ascending indices with {@link #keyAt(int)} returns the
 * keys in ascending order, and {@link #valueAt(int)} returns the values
 * belonging to those keys.</p>
 */
public class IntObjectMap<E> implements Cloneable {
    /**
     * Removed entries keep their slot and hold this marker. It is compared by identity, so no
     * stored value can be mistaken for it.
     */
    public static final Object DELETED = new Object();
    /**
     * Set by remove() and cleared only by gc() or clear(). While it is set, size still counts the
     * deleted slots.
     */
    public boolean needsGc = false;
    public int[] keys;
    public Object[] values;
    public int size;

    public IntObjectMap() {
        this(10);
    }

    /**
     * Does not compact first. It searches the first size slots and treats a DELETED slot as
     * missing, so a removed key yields fallbackValue.
     */
    public E getOrDefault(int key, E fallbackValue) {
        int index = ArrayUtils.binarySearchInts(this.keys, this.size, key);
        return (index < 0 || this.values[index] == DELETED) ? fallbackValue : (E) this.values[index];
    }

    public E get(int key) {
        return getOrDefault(key, null);
    }

    public int indexOfKey(int key) {
        if (this.needsGc) {
            gc();
        }

        return ArrayUtils.binarySearchInts(this.keys, this.size, key);
    }

    /**
     * Moves live entries to the front in their existing order and nulls the vacated value slots so
     * they can be collected. Example: keys [1, 3, 5] with values [a, DELETED, c] become [1, 5] and
     * [a, c], with size 2.
     */
    public final void gc() {
        int m = 0;
        int n = this.size;
        int[] keys = this.keys;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != m) {
                    keys[m] = keys[i];
                    values[m] = val;
                    values[i] = null;
                }
                m++;
            }
        }
        this.needsGc = false;
        this.size = m;
    }

    public void removeAt(int index) {
        if (this.needsGc) {
            gc();
        }
        this.values[index] = DELETED;
        this.needsGc = true;
    }

    public E valueAt(int index) {
        if (this.needsGc) {
            gc();
        }
        return (E) this.values[index];
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop below sees no DELETED entries.
        if (this.size() <= 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(this.keyAt(i));
            buffer.append('=');
            E value = this.valueAt(i);
            // Printing the map inside itself would recurse forever, so a self-reference is shown
            // as a label instead.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Creates a new map containing no mappings that will not require
     * any additional memory allocation to store the specified
     * number of mappings.  If you supply an initial capacity of 0, the
     * map will be initialized with a light-weight representation
     * not requiring any additional array allocations.
     */
    public IntObjectMap(int initialCapacity) {
        // Both empty arrays are shared. put() never writes into them, because size 0 is already at
        // capacity and forces a new allocation first.
        if (initialCapacity == 0) {
            this.keys = ArrayUtils.EMPTY_INTS;
            this.values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils.idealSize(initialCapacity);
            this.keys = new int[initialCapacity];
            this.values = new Object[initialCapacity];
        }
        this.size = 0;
    }

    /**
     * Adds a mapping from the key to the value, replacing any previous
     * mapping of that key.
     */
    public void put(int key, E value) {
        int i = ArrayUtils.binarySearchInts(this.keys, this.size, key);

        if (i >= 0) {
            this.values[i] = value;
        } else {
            // A negative search result is the bitwise complement of the insertion point.
            i = ~i;

            // A deleted slot at the insertion point lies between the right neighbours, so reusing
            // it keeps the keys sorted without shifting.
            if (i < this.size && this.values[i] == DELETED) {
                this.keys[i] = key;
                this.values[i] = value;
                return;
            }

            // Compacting is tried only when the arrays are full, since it may free room and avoid
            // growing.
            if (this.needsGc && this.size >= this.keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ArrayUtils.binarySearchInts(this.keys, this.size, key);
            }

            if (this.size >= this.keys.length) {
                // Grows to the ideal size for one more entry and copies the whole old arrays,
                // deleted slots included.
                int n = ArrayUtils.idealSize(this.size + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

                this.keys = nkeys;
                this.values = nvalues;
            }

            // Shifts the tail right by one to open slot i. This is skipped when appending at the
            // end.
            if (this.size - i != 0) {
                System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }

            this.keys[i] = key;
            this.values[i] = value;
            this.size++;
        }
    }

    @Override
    public IntObjectMap<E> clone() {
        try {
            IntObjectMap<E> clone = (IntObjectMap<E>) super.clone();
            // The arrays are copied, so puts and removes on either map do not affect the other.
            // The stored values themselves are shared.
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
    }

    public int size() {
        if (this.needsGc) {
            gc();
        }

        return this.size;
    }

    public void remove(int key) {
        int i = ArrayUtils.binarySearchInts(this.keys, this.size, key);
        // A key that is absent or already deleted leaves needsGc unchanged.
        if (i >= 0 && this.values[i] != DELETED) {
            this.values[i] = DELETED;
            this.needsGc = true;
        }
    }

    public void clear() {
        int n = this.size;
        Object[] values = this.values;

        // Only values are nulled, to release references. Stale keys stay in the array but lie
        // beyond size.
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        this.size = 0;
        this.needsGc = false;
    }

    /**
     * Returns the key from the <code>index</code>th key-value mapping that this
     * map stores.
     *
     * <p>The keys corresponding to indices in ascending order are guaranteed to
     * be in ascending order, e.g., <code>keyAt(0)</code> will return the
     * smallest key and <code>keyAt(size()-1)</code> will return the largest
     * key.</p>
     */
    public int keyAt(int index) {
        // Compacting first makes index count live entries only.
        if (this.needsGc) {
            gc();
        }

        return this.keys[index];
    }
}
