/*
 * Mutable holder of three objects whose equals and hashCode use only first and second. The third
 * value can therefore change while the instance sits in a hash set or map. Two triples with equal
 * first and second but different thirds are equal.
 */
package com.drasavo.endcycle;

import com.drasavo.utils.java.Objects;

public class ObjectTriple {
    public Object first;
    public Object second;
    public Object third;

    public ObjectTriple() {

    }

    public ObjectTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ObjectTriple setFirstSecond(Object first, Object second) {
        this.first = first;
        this.second = second;
        return this;
    }

    public Object getThird() {
        return third;
    }

    /**
     * Swaps in the new third value and returns the old one; equality and hashing are unaffected.
     */
    public Object replaceThird(Object third) {
        Object prev = this.third;
        this.third = third;
        return prev;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectTriple) {
            ObjectTriple otherPair = (ObjectTriple) o;
            return Objects.equals(otherPair.first, first) && Objects.equals(otherPair.second, second);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: a first value whose hash is 2 and a null second give 31 * 2 + 0 = 62.
        int result = first == null ? 0 : first.hashCode();
        result = 31 * result + (second == null ? 0 : second.hashCode());
        return result;
    }
}
