/*
 * Snapshots one ailment on a battle entity into plain fields so it can be sent over the network,
 * then rebuilds it on the receiving side. The constructor reads an AilmentState and its inner
 * AilmentHolder, turning the owner entity into a Long id through the supplied function. apply
 * later turns that id back into an entity, creates a fresh AilmentState and appends it to the
 * target's ailment list. is matches a snapshot to a live state by inflict only.
 */
package com.drasavo.endcycle.features.online.model.battle.entity.status;

import com.drasavo.endcycle.AilmentHolder;
import com.drasavo.endcycle.AilmentState;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.utils.java.Function;
import com.drasavo.utils.java.Objects;

import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
public class AilmentHolderInfo {

    public AilmentInflict inflict;
    public Long owner;
    public float intensity;
    public float duration;
    public float current;

    /**
     * Copy of the AilmentState's own intensity, kept separate from the holder's intensity field.
     */
    public float position;

    public AilmentHolderInfo(AilmentState state, Function<BattleEntity, Long> toId) {
        inflict = state.getInflict();
        position = state.getIntensity();
        AilmentHolder ailment = state.getAilment2();
        owner = toId.apply(ailment.getOwner());
        intensity = ailment.getIntensity();
        duration = ailment.getTimer().getMax();
        current = ailment.getTimer().getVal();
    }

    public boolean is(AilmentState state) {
        return inflict == state.getInflict();
    }

    private void set(Function<Long, ScreenElement> function, BattleEntity entity, AilmentHolder holder) {
        holder.getTimer().setMax(duration);
        holder.getTimer().setValDirect(current);
        holder.setIntensity(intensity);
        ScreenElement apply = function.apply(owner);
        // If the id resolves to null or to something that is not a BattleEntity, the holder keeps
        // the owner that the new state gave it.
        if (apply instanceof BattleEntity)
            holder.setOwner((BattleEntity) apply);
        holder.setTarget(entity);
    }

    public void apply(Function<Long, ScreenElement> function, BattleEntity entity) {
        AilmentState state = new AilmentState(inflict);
        state.setIntensity(position);
        set(function, entity, state.getAilment2());
        entity.getAilments().add(state);
    }

    // Position and current gauge value are not part of equality
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || AilmentHolderInfo.class != o.getClass()) {
            return false;
        }
        AilmentHolderInfo info = (AilmentHolderInfo) o;
        return intensity == info.intensity && duration == info.duration && inflict == info.inflict
                && Objects.equals(owner, info.owner);
    }
}
