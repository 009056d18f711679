/*
 * Abstract type whose single operation yields a modifier for a given effect.
 */
package com.drasavo.endcycle;

public abstract class Modifier2 {
	
	public abstract Modifier2 withEffect(Effect effect);

}
