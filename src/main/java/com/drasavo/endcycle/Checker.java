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

    /**
     * The access argument is not kept.
     */
    public Checker(CheckerAccess access) {
        this();
    }

    /**
     * Built once when the class loads; getSafe and getUnsafe always return these same instances.
     */
    public static final Checker SAFE = new ListFieldChecker(null);
    public static final Checker UNSAFE = new RepeatedListMerger(null);


    public abstract void readLong(Object target, long offset);

    public abstract <L> void writeRef(Object target, Object source, long offset);
}
