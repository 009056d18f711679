/*
 * Static fallback for remove(): it ignores the element and answers false.
 */
package com.drasavo.endcycle;

/**
 * Holds the default removal rule of screen elements, under the name the desugared default method
 * has: an element that states no rule of its own stays on its screen until the screen is left.
 */
public interface Removable {
    static boolean $default$remove(Object element) {
        return false;
    }
}
