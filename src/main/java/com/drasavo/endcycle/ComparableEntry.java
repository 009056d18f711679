/*
 * Holds one key/value pair of a SmallSortedMap, ordered by its Comparable key. compareTo looks at
 * keys only, while equals and hashCode follow the Map.Entry rules over both key and value, so the
 * entry equals any Map.Entry with equal contents. setValue asks the owning map to confirm it is
 * mutable before it replaces the value.
 */
package com.drasavo.endcycle;

import java.util.Map;

public final class ComparableEntry implements Comparable, Map.Entry {
   public final SmallSortedMap map;
   public final Comparable key;
   public Object value;

   public ComparableEntry(SmallSortedMap map, Map.Entry entry) {
      this(map, (Comparable)entry.getKey(), entry.getValue());
   }

   public ComparableEntry(SmallSortedMap map, Comparable key, Object value) {
      this.map = map;
      this.key = key;
      this.value = value;
   }

   public final int compareTo(Object other) {
      ComparableEntry entry = (ComparableEntry)other;
      // other is cast to ComparableEntry, so comparing with another type throws
      // ClassCastException, and a null key here throws NullPointerException.
      return ((Comparable)this.getKey()).compareTo(entry.getKey());
   }

   public final Object getKey() {
      return this.key;
   }

   public final Object getValue() {
      return this.value;
   }

   public final int hashCode() {
      // A null key or value hashes as 0, and the two hashes are XORed, as Map.Entry requires.
      int keyHash = this.key == null?0:this.key.hashCode();
      int valueHash = this.value == null?0:this.value.hashCode();
      return keyHash ^ valueHash;
   }

   public final Object setValue(Object newValue) {
      // Runs before the assignment, so the value is replaced only after the map's check returns.
      SmallSortedMap.ensureMutable(this.map);
      Object oldValue = this.value;
      this.value = newValue;
      return oldValue;
   }

   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)other;
         return areEqual(this.key, entry.getKey()) && areEqual(this.value, entry.getValue());
      }
   }

   public final String toString() {
      String keyText = String.valueOf(this.key);
      String valueText = String.valueOf(this.value);
      // The builder is sized for key, "=" and value, so key 7 and value x give "7=x".
      return (new StringBuilder(keyText.length() + 1 + valueText.length())).append(keyText).append("=").append(valueText).toString();
   }

   public static boolean areEqual(Object first, Object second) {
      return first == null?second == null:first.equals(second);
   }
}
