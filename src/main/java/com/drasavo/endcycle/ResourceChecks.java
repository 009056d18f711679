package com.drasavo.endcycle;

/**
 * Both checks are strictly greater than zero, so zero counts as not positive.
 */
public final class ResourceChecks
{
    public static boolean isQPositive(ResourceValue value)
    {
        return value.getQValue() > 0;
	}
    public static boolean isOPositive(ResourceValue value)
    {
        return value.getOValue() > 0;
	}
}
