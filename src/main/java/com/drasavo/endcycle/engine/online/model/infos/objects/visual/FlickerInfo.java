/*
 * Snapshots a tint effect's shifter and remaining time through Lombok setters, and restarts the
 * effect from them. The TintEffect constructor fills the snapshot immediately.
 */
package com.drasavo.endcycle.engine.online.model.infos.objects.visual;

import com.drasavo.endcycle.engine.objects.tint.TintShifter;
import com.drasavo.endcycle.TintEffect;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class FlickerInfo {
	
	public float time;
	public TintShifter tintShifter;

	public FlickerInfo(TintEffect t) {
		update(t);
	}
	
	public void apply(TintEffect t, float delta) {
		t.start(tintShifter, time);
	}

	public boolean isDifferent(TintEffect t) {
		// Shifters are compared by reference, and an effect with no shifter never counts as
		// different.
		return t.getShifter() != null && t.getShifter() != tintShifter;
	}

	public void update(TintEffect t) {
		setTime(t.getRemainingTime());
		setTintShifter(t.getShifter());
	}

}
