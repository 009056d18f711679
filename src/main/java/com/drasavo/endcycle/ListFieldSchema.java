/*
 * Merges and freezes list fields that are reached by a raw field offset on a message object
 * through FieldAccessor. mergeList first makes sure the target field holds a list it can append
 * to, replacing or copying it as needed, then appends the source list. makeImmutable swaps the
 * field for a read-only list or freezes it in place.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends Checker {
    /**
     * Runtime class of the JDK's unmodifiable list wrapper, used to spot fields that are already
     * wrapped.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public ListFieldSchema() {
        super(null);
    }


    public static <L> List<L> getList(Object message, long offset) {
        return (List) FieldAccessor.getObject(message, offset);
    }

    @Override
    public final <L> void mergeList(Object message, Object otherMessage, long offset) {
        List<L> other = getList(otherMessage, offset);

        int size = other.size();

        List<L> self = getList(message, offset);
        // An empty target is replaced by a new list with room for the source's size, of a kind
        // chosen to match the old list.
        if (self.isEmpty()) {
            if (self instanceof ObjectList) {
                self = (List) new LazyStringList(size);
            } else if (self instanceof MarkerInterface && self instanceof IndexedList) {
                self = ((IndexedList) self).sliceFrom(size);
            } else {
                self = new ArrayList<L>(size);
            }
            FieldAccessor.putObject(message, offset, self);
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(self.getClass())) {
            ArrayList<L> newList = new ArrayList<L>(self.size() + size);
            newList.addAll(self);
            self = newList;
            FieldAccessor.putObject(message, offset, self);
        } else if (self instanceof StringListView) {
            LazyStringList newList = new LazyStringList(self.size() + size);
            newList.addAll((StringListView) self);
            self = (List) newList;
            FieldAccessor.putObject(message, offset, self);
        } else if ((self instanceof MarkerInterface &&
                self instanceof IndexedList)
                && !((IndexedList) self).isFull()) {
            self = ((IndexedList) self).sliceFrom(self.size() + size);
            FieldAccessor.putObject(message, offset, self);
        }

        // The sizes are read again because self may now be a replaced list.
        int mergedSize = self.size();
        int otherSize = other.size();
        if (mergedSize > 0 && otherSize > 0) {
            self.addAll(other);
        }

        // When self is empty the field ends up holding the source list instance itself, e.g.
        // merging [a, b] into an empty field makes both messages share that one list.
        if (mergedSize > 0) {
            other = self;
        }

        FieldAccessor.putObject(message, offset, other);
    }

    @Override
    public final void makeImmutable(Object message, long offset) {
        List<?> list = (List) FieldAccessor.getObject(message, offset);
        List<?> immutable;
        // Order matters: ObjectList freezes itself, an already wrapped list is left as is, and an
        // IndexedList is trimmed when full and then left in place without wrapping.
        if (list instanceof ObjectList) {
            immutable = ((ObjectList) list).makeImmutable();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else {
            if (list instanceof MarkerInterface &&
                    list instanceof IndexedList) {
                if (((IndexedList) list).isFull()) {
                    ((IndexedList) list).trimToSize();
                }
                return;
            }
            immutable = Collections.unmodifiableList(list);
        }
        FieldAccessor.putObject(message, offset, immutable);
    }
}
