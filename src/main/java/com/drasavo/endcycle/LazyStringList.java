/*
 * Stores each element as a String, a ByteBlob or a byte array and turns it into a String on read.
 * get writes the decoded string back into the list only when the bytes are valid UTF-8, so invalid
 * bytes stay raw and are decoded again on each read. Every mutator calls checkMutable first.
 * Operations that change the size then increment modCount. add and set accept only String
 * elements.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A list of strings backed by an {@link ArrayList}. Elements may also be held as {@link ByteBlob} or byte arrays
 * and are decoded to strings when read.
 */
public final class LazyStringList extends AbstractProtobufList implements ObjectList, RandomAccess {

    /**
     * One shared empty instance; the static block calls trimToSize on it once, when the class
     * loads.
     */
    public static final LazyStringList EMPTY = new LazyStringList();

    static {
        EMPTY.trimToSize();
    }

    public final List<Object> list;

    public LazyStringList() {
      this(10);
    }

    public LazyStringList(int size) {
      this(new ArrayList<Object>(size));
    }

    public LazyStringList(ArrayList<Object> list) {
      this.list = list;
    }

    /**
     * Decodes without caching; an element of any other type fails the byte[] cast with a
     * ClassCastException.
     */
    public static String asString(Object o) {
      if (o instanceof String) {
        return (String) o;
      } else if (o instanceof ByteBlob) {
        return ((ByteBlob) o).toText();
      } else {
        return ProtoUtils.toUtf8String((byte[]) o);
      }
    }

    @Override
    public IndexedList sliceFrom(int capacity) {
      // A capacity below the current size is refused, and the copy keeps the elements in their
      // stored raw form.
      if (capacity < size()) {
        throw new IllegalArgumentException();
      }
      ArrayList<Object> newList = new ArrayList<>(capacity);
      newList.addAll(list);
      return new LazyStringList(newList);
    }

    @Override
    public Object getRaw(int index) {
      return list.get(index);
    }

    @Override
    public void clear() {
      checkMutable();
      list.clear();
      modCount++;
    }

    @Override
    public List<?> getUnmodifiableView() {
      // The view exposes the raw stored elements, not decoded strings.
      return Collections.unmodifiableList(list);
    }

    @Override
    public ObjectList makeImmutable() {
      if (isFull()) {
        return new StringListView(this);
      } else {
        return this;
      }
    }

    @Override
    public Object get(int index) {
      final Object o = list.get(index);
      if (o instanceof String) {
        return (String) o;
      } else if (o instanceof ByteBlob) {
        final ByteBlob bs = (ByteBlob) o;
        final String s = bs.toText();
        // Caching only valid UTF-8 means a lossy decode never replaces the stored bytes.
        if (bs.isValidUtf8()) {
          list.set(index, s);
        }
        return s;
      } else {
        final byte[] ba = (byte[]) o;
        final String s = ProtoUtils.toUtf8String(ba);
        if (ProtoUtils.isValidUtf8(ba)) {
          list.set(index, s);
        }
        return s;
      }
    }

    @Override
    public boolean addAll(Collection c) {
        return addAll(size(), c);
    }

    @Override
    public boolean addAll(int index, Collection c) {
      checkMutable();
      // Adding another ObjectList copies its raw elements through its view instead of decoding
      // each one.
      if (c instanceof ObjectList) {
        c = ((ObjectList) c).getUnmodifiableView();
      }
      boolean ret = list.addAll(index, c);
      modCount++;
      return ret;
    }

    @Override
    public Object remove(int index) {
      checkMutable();
      Object o = list.remove(index);
      modCount++;
      // The removed element is returned in decoded form.
      return asString(o);
    }

    @Override
    public Object set(int index, Object element) {
        // A non-String element fails this cast before checkMutable runs; modCount is left
        // unchanged because the size stays the same.
        String originalValue = (String) element;
        checkMutable();
        return asString(list.set(index, originalValue));
    }

    @Override
    public void add(int index, Object element) {
        String originalValue = (String) element;
        checkMutable();
        list.add(index, originalValue);
        modCount++;
    }

    @Override
    public int size() {
      return list.size();
    }

  }
