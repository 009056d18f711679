/*
 * Lets an object supply a text label through a single getter.
 */
package com.drasavo.endcycle;

public interface Labeled {
    public String getLabel();
}
