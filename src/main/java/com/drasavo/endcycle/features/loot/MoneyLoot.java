/*
 * Loot that carries an amount of money. Equality and hash code come from that amount, so two drops
 * of equal value compare equal.
 */
package com.drasavo.endcycle.features.loot;

import com.drasavo.endcycle.Loot;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@KeepClass
public class MoneyLoot implements Loot {
	public int money;

	public MoneyLoot(int money) {
		this.money = money;
	}
}
