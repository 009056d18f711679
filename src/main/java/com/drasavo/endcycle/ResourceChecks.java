/*
 * Reports whether a ScrollArea can scroll on each axis, which is true when its maximum scroll
 * offset is positive.
 */
package com.drasavo.endcycle;

public final class ResourceChecks
{
    public static boolean canScrollHorizontally(ScrollArea value)
    {
        return value.getMaxScrollX() > 0;
	}
    public static boolean canScrollVertically(ScrollArea value)
    {
        return value.getMaxScrollY() > 0;
	}
}
