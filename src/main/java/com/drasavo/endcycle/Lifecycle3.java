/*
 * Extends Selector with argument-less start and end calls.
 */
package com.drasavo.endcycle;

public interface Lifecycle3<T> extends Selector<T> {

    void start();
    void end();

}
