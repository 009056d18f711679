/*
 * Plain holder for four integer margins, one for each side.
 */
package com.drasavo.endcycle;

public class Insets {

    public int left;

    public int right;

    public int top;

    public int bottom;

}
