/*
 * Flat snapshot of one ailment: the inflict type, the owner as an id, the holder's intensity and
 * timer value, and the state's intensity. apply rebuilds an ailment from these values and adds it
 * to an entity. is matches a live ailment by inflict type alone.
 */
package com.drasavo.endcycle.features.replays.actions.old;

import com.drasavo.endcycle.AilmentHolder;
import com.drasavo.endcycle.AilmentState;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.utils.java.Function;
import com.drasavo.utils.java.Objects;

import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@ToString
public class AilmentHolderOldInfo {

	public AilmentInflict inflict;
	public Long owner;
	public float intensity;
	public float current;
	public float position;

	public AilmentHolderOldInfo(AilmentState state, Function<BattleEntity, Long> function) {
		inflict = state.getInflict();
		// position keeps the state's intensity, while intensity below keeps the holder's
		// intensity.
		position = state.getIntensity();
		AilmentHolder holder = state.getAilment2();
		// The function maps the owning entity to a Long id, as recorder::getId does when it is
		// passed in from the status snapshot.
		owner = function.apply(holder.getOwner());
		intensity = holder.getIntensity();
		current = holder.getTimer().getVal();
	}

	public boolean is(AilmentState state) {
		return inflict == state.getInflict();
	}

	public void apply(Function<Long, ScreenElement> function, BattleEntity parent) {
		AilmentState state = new AilmentState(inflict);
		state.setIntensity(position);
		set(function, parent, state.getAilment2());
		parent.getAilments().add(state);
	}

	private void set(Function<Long, ScreenElement> function, BattleEntity parent, AilmentHolder holder) {
		// A non-positive inflict duration falls back to the holder's own duration. For example, an
		// inflict duration of 0 uses holder.getDuration() as the timer maximum.
		holder.getTimer().setMax(inflict.getDuration() <= 0 ? holder.getDuration() : inflict.getDuration());
		holder.getTimer().setValDirect(current);
		holder.setIntensity(intensity);
		ScreenElement sender = function.apply(owner);
		if (sender instanceof BattleEntity) {
			holder.setOwner((BattleEntity) sender);
		}
		holder.setTarget(parent);
	}

	// Only inflict, owner and intensity take part in the comparison
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || AilmentHolderOldInfo.class != obj.getClass()) {
			return false;
		}
		AilmentHolderOldInfo other = (AilmentHolderOldInfo) obj;
		return intensity == other.intensity && Objects.equals(inflict, other.inflict)
				&& Objects.equals(owner, other.owner);
	}
}
