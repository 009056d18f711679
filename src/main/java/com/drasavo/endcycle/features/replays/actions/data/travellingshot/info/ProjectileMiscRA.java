/*
 * Records whether a projectile has stopped and, on replay, brings the projectile's hit property in
 * line with that flag. The recorder fills the flag through update, and createNext starts a fresh
 * snapshot for the same id and projectile.
 */
package com.drasavo.endcycle.features.replays.actions.data.travellingshot.info;

import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.ProjectileEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.travellingshot.ProjectileInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class ProjectileMiscRA extends ProjectileInfoRA {

	public boolean hitDone;

	public ProjectileMiscRA(long id, ProjectileEntity travellingShot) {
		super(id, travellingShot);
	}

	@Override
	public void update(ReplayRecorder recorder) {
		hitDone = object.isStopped();
	}

	@Override
	public void apply(ReplayPlayer player, ProjectileEntity object) {
		// This only acts when the recorded flag and the live state disagree: a recorded stop
		// clears the property with null, and otherwise a new HitProperty is set.
		if (hitDone != object.isStopped()) {
			object.getProgram().setProperty(hitDone ? null : new HitProperty());
		}
	}

	@Override
	public ProjectileInfoRA createNext() {
		return new ProjectileMiscRA(id, object);
	}

}
