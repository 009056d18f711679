/*
 * Declares two operations at a raw offset, making a target immutable and merging a list from a
 * source, and exposes two shared implementations through getSafe and getUnsafe.
 */
package com.drasavo.endcycle;

public abstract class Checker {
    public Checker() {
    }

    public static Checker getSafe() {
        return SAFE;
    }

    public static Checker getUnsafe() {
        return UNSAFE;
    }

    public Checker(AccessMarker access) {
        this();
    }

    public static final Checker SAFE = new ListFieldSchema();
    public static final Checker UNSAFE = new RepeatedListMerger();


    public abstract void makeImmutable(Object target, long offset);

    public abstract <L> void mergeList(Object target, Object source, long offset);
}
