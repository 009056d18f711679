/*
 * Merges and finalises list fields that FieldAccessor reads and writes at a raw offset inside a
 * message object.
 */
package com.drasavo.endcycle;

import java.util.List;

public final class RepeatedListMerger extends Checker
{

    public RepeatedListMerger()
    {
        super(null);
    }

    public static <E> IndexedList<E> getList(Object message, long offset)
    {
        return (IndexedList<E>) FieldAccessor.getObject(message, offset);
    }

    @Override
    public final <E> void mergeList(Object value, Object other, long offset)
    {
        IndexedList<E> mine = getList(value, offset);
        List<E> otherList = getList(other, offset);

        int size = mine.size();
        int otherSize = otherList.size();

        IndexedList<E> result;
        // When both lists have items, the other list is appended to this message's list, used as
        // is when full or otherwise replaced by sliceFrom with the combined size. Otherwise the
        // non-empty list, or the other list when both are empty, is stored by reference.
        if (size > 0 && otherSize > 0)
        {
            result = mine.isFull() ? (IndexedList<E>) mine : (IndexedList<E>) mine.sliceFrom(size + otherSize);
            result.addAll(otherList);
        }
        else
        {
            result = size > 0 ? mine : (IndexedList<E>) otherList;
        }
        FieldAccessor.putObject(value, offset, result);
    }

    @Override
    public final void makeImmutable(Object message, long offset)
    {
        IndexedList<?> list = getList(message, offset);
        // Only trims the list's capacity.
        list.trimToSize();
    }
}
