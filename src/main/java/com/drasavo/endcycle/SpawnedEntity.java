/*
 * Passes no entity data to BattleEntity, then sets the party, the look from the patchwork id and,
 * when the source hit has one, the element. A predicate on the move gate reads stationary each
 * time it is asked, so setStationary takes effect at once.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * A battle entity that an attack or a battle puts on the field, built from a patchwork and the hit
 * of the attack that spawned it rather than from entity data.
 */
public class SpawnedEntity extends BattleEntity {
    /**
     * The hit of the attack that spawned the entity; may be null.
     */
    public final HitProperty source;
    /**
     * A stationary entity is locked in place (its move gate holds).
     */
    public boolean stationary;

    public SpawnedEntity(ID patchwork, HitProperty source, int health, Party party, int x, int y) {
        super(null, health, x, y);
        this.source = source;
        setParty(party);
        // A null patchwork id skips setting a look here.
        if (patchwork != null) {
            setTimerById(patchwork);
        }
        // Without a source, or with a source that has no element, no element is set here.
        if (source != null && source.getElement() != null) {
            setElement(source.getElement());
        }
        getMoveGate().add((EntityPredicate) u -> stationary);
    }

    public HitProperty getSource() {
        return source;
    }

    public boolean isStationary() {
        return stationary;
    }

    public void setStationary(boolean stationary) {
        this.stationary = stationary;
    }
}
