/*
 * Records a battle entity's attack speed factor for a replay and replays it by installing the
 * record itself as the entity's only attack modifier. It implements SpeedProvider, so getSpeed
 * hands back the recorded value. update reads the live entity, createNext starts a fresh record
 * bound to the same id and entity, and equality looks only at updateSpeed.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.drasavo.endcycle.SpeedProvider;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntitySpeedRA extends EntityInfoRA implements SpeedProvider {
	public double updateSpeed;

	public BattleEntitySpeedRA() {
	}

	public BattleEntitySpeedRA(long id, BattleEntity object) {
		super(id, object);
	}

	public boolean canEqual(Object o) {
		return o instanceof BattleEntitySpeedRA;
	}

	@Override public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof BattleEntitySpeedRA))
			return false;
		BattleEntitySpeedRA other = (BattleEntitySpeedRA) o;
		if (!other.canEqual(this))
			return false;
		// Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which agrees
		// with the doubleToLongBits value hashed below.
		return Double.compare(updateSpeed, other.updateSpeed) == 0;
	}

	@Override public int hashCode() {
		long bits = Double.doubleToLongBits(updateSpeed);
		return 59 + (int) (bits ^ bits >>> 32);
	}

	@Override public EntityInfoRA createNext() {
		return new BattleEntitySpeedRA(id, object);
	}

	@Override public void update(ReplayRecorder recorder) {
		updateSpeed = object.getAttackSpeedFactor();
	}

	// The recorded speed replaces all other speed sources of the entity
	@Override public void apply(ReplayPlayer player, BattleEntity cObject) {
		cObject.getAttackModifiers().clear();
		cObject.getAttackModifiers().add(this);
	}

	/**
	 * The argument is not read, so every entity that asks gets the same recorded speed.
	 */
	@Override public double getSpeed(BattleEntity ignored) {
		return updateSpeed;
	}
}
