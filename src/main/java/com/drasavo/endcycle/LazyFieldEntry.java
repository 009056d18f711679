/*
 * Presents an entry holding a LazyValue2 as a Map.Entry with Object values. The key passes
 * through, and setValue takes only a ServiceSession, which it hands to replaceValue.
 */
package com.drasavo.endcycle;

import java.util.Map;

/**
 * 值保存在LazyField中的Entry。
 */
public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
  public Map.Entry<K, LazyValue2> entry;

  public LazyFieldEntry(Map.Entry<K, LazyValue2> entry) {
    this.entry = entry;
  }

  public final LazyValue2 getEntryValue() {
    return entry.getValue();
  }

  @Override
  public K getKey() {
    return entry.getKey();
  }

  @Override
  public Object getValue() {
    LazyValue2 f = entry.getValue();
    if (f == null) {
      return null;
    }
    // A non-null value never yields a result: unsupported runs, and if it returns, throw null
    // raises a NullPointerException.
    LazyValue2.unsupported();
    throw null;
  }

  @Override
  public Object setValue(Object value) {
    if (!(value instanceof ServiceSession)) {
      throw new IllegalArgumentException("LazyField now only used for MessageSet, "
          + "and the value of MessageSet must be an instance of MessageLite");
    }
    return entry.getValue().replaceValue((ServiceSession) value);
  }
}
