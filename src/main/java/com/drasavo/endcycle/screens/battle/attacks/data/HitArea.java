/*
 * Tile coordinates plus timer and duration; equals and hashCode compare all four.
 */
package com.drasavo.endcycle.screens.battle.attacks.data;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class HitArea {

	public float timer;
	public float duration;
	public int x;
	public int y;

}
