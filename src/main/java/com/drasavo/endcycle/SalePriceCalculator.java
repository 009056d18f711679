/*
 * Computes a random sale discount from a price, using libGDX's random, which includes both bounds.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;

/**
 * The amount taken off a shop entry's price when the shop puts it on sale: a random 10 to 50
 * percent of the price.
 */
public class SalePriceCalculator {

    public static int calculate(int price) {
        // Integer division truncates. For example, price 75 with a roll of 33 gives 2475 / 100 =
        // 24, and a price of 1 always gives 0.
        return price * MathUtils.random(10, 50) / 100;
    }
}
