/*
 * Tracks one character's affinity, identified by that character's ID.
 */
package com.drasavo.endcycle.player.progress;

import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@Data
public class AffinityProgress implements Identifiable2 {
	public ID character;
	public float amount;

	@Override
	public ID getId() {
		return character;
	}

	public void increase(float val) {
		if (val > 0.0F && amount < 1.0F) {
			// Steps of zero or less are ignored; 0.8 plus 0.5 is capped to 1.0.
			amount = Math.min(amount + val, 1.0F);
		}
	}
}
