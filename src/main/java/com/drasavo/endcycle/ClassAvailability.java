/*
 * Checks the classpath once, when the class loads, for libcore.io.Memory and for Robolectric, and
 * reports whether the code runs on a real Android runtime.
 */
package com.drasavo.endcycle;

public final class ClassAvailability {
    public static final Class<?> libcoreMemoryClass = loadClassOrNull("libcore.io.Memory");
    public static final boolean robolectricPresent;

    public static boolean isAndroidRuntime() {
        // True only when the libcore class loaded and Robolectric is absent, so Robolectric tests
        // count as non-Android.
        return libcoreMemoryClass != null && !robolectricPresent;
    }

    public static Class<?> getMemoryClass() {
        return libcoreMemoryClass;
    }

    // Returns null instead of failing when the class cannot be loaded.
    public static <T> Class<T> loadClassOrNull(String className) {
        try {
            return (Class<T>) Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    static {
        robolectricPresent = (Class<?>) loadClassOrNull("org.robolectric.Robolectric") != null;
    }
}
