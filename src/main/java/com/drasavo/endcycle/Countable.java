/*
 * Lets an object report an integer count through getCount.
 */
package com.drasavo.endcycle;

public interface Countable {
    int getCount();
}
