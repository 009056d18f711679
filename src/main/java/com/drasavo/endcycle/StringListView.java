/*
 * Presents an ObjectList<String> as a java.util list. Reads, size and raw access go to the
 * delegate, and iterators wrap this view. Add, set and remove fall back to AbstractList, which
 * throws UnsupportedOperationException. RandomAccess tells list algorithms that indexed get is
 * fast.
 */
package com.drasavo.endcycle;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class StringListView extends AbstractList<String> implements ObjectList<String>, RandomAccess {

  public final ObjectList<String> delegate;

  public StringListView(ObjectList<String> delegate) {
    this.delegate = delegate;
  }

  /**
   * Gives access to the wrapped list, not a copy of it.
   */
  public static ObjectList<String> getDelegate(StringListView view) {
    return view.delegate;
  }

  @Override
  public final Object getRaw(int i) {
    return this.delegate.getRaw(i);
  }

  @Override
  public final List<?> getUnmodifiableView() {
    return this.delegate.getUnmodifiableView();
  }

  @Override
  public final String get(int i) {
    return this.delegate.get(i);
  }

  @Override
  public final Iterator<String> iterator() {
    return new StringListIterator2(this);
  }

  @Override
  public final ListIterator<String> listIterator(int i) {
    return new StringListIterator(this, i);
  }

  @Override
  public final int size() {
    return this.delegate.size();
  }

  @Override
  public final ObjectList<String> makeImmutable() {
    // Returns this same view, since it already rejects AbstractList's mutators.
    return this;
  }
}
