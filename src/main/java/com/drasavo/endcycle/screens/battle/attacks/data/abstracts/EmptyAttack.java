/*
 * Attack built with zero cast delay and no behaviour of its own.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.abstracts;

import com.drasavo.endcycle.BattleAttack;

public class EmptyAttack extends BattleAttack {
	public EmptyAttack() {
		super(0);
	}
}
