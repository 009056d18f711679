/*
 * Abstract subclass that only forwards its constructor to ScreenUtils, which stores the new object
 * as instance.
 */
package com.drasavo.endcycle;

/**
 * The game under the name the platform game extends; everything is in {@link ScreenUtils}.
 */
public abstract class ScreenMetrics extends ScreenUtils {

    protected ScreenMetrics(int baseWidth, int baseHeight, boolean tablet) {
        super(baseWidth, baseHeight, tablet);
    }
}
