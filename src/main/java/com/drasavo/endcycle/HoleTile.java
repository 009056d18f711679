/*
 * A BrokenTile whose open time can be set directly by writing the value of its gauge.
 */
package com.drasavo.endcycle;

/**
 * A hole in the field, drawn as nothing; it closes when its timeout runs out.
 */
public class HoleTile extends BrokenTile {

	/**
	 * Sets how long the hole has been open (the timer fills towards closing).
	 */
	public void setTimeout(float timeout) {
		getGauge().setVal(timeout);
	}
}
