/*
 * Single-method callback that receives a DelayedHit, so a lambda can implement it.
 */
package com.drasavo.endcycle.screens.battle.hits;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.DelayedHit;

@KeepClass
public interface HitAction {
	
	void onHit(DelayedHit delayedHit);
	
}
