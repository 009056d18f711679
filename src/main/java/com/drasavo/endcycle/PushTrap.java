/*
 * Timed board trap that pushes battle entities off its cell. onBattleStart and onBattleEnd keep
 * occupants in step with the entity's block and stun gates, where the trap registers itself as a
 * filter. onEnd strips those gate entries from every remaining occupant. Each update tests every
 * occupant. One standing on the trap cell, free to move, not immune and with an open destination
 * receives a push ailment, and the gauge maximum drops by 2.5. The tile is the trap's own drawable
 * except while blinking.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;

import java.util.ArrayList;
import java.util.List;

public class PushTrap extends BlinkingTimer implements EntityFilter {
    public final Drawable drawable;

    /**
     * Entities currently in battle with this trap registered on their gates.
     */
    public List<BattleEntity> occupants = new ArrayList<>();
    public final int direction;

    public final int distance;

    public PushTrap(Drawables drawables, int direction, int distance) {
        super(20f);

        this.drawable = drawables.get();
        this.direction = direction;
        this.distance = distance;
    }

    @Override
    public void onBattleStart(BattleEntity entity) {
        occupants.add(entity);

        entity.getBlockGate().add(this);
        entity.getStunGate().add(this);
    }

    @Override
    public void onBattleEnd(BattleEntity entity) {
        occupants.remove(entity);

        entity.getBlockGate().remove(this);
        entity.getStunGate().remove(this);
    }

    public boolean occupies(BattleEntity entity) {
        // Asks whether the entity fits at the trap cell shifted by direction columns and distance
        // rows. For example, a trap at (3, 2) with direction 1 and distance 0 checks (4, 2).
        return entity.canPlaceAt(getCols() + direction, getRows() + distance);
    }

    public void pushUnit(BattleEntity u) {
        AilmentList ailments = u.getAilments();

        // Push only units that pass the test and are not immune
        if (test(u) && ailments.find(Immunity.class) == null) {
            AilmentInflict inflict = createAilment();
            u.inflictAilment(null, inflict);

            //Modify Gauge
            getGauge().setMax(getGauge().getMax() - 2.5F);
        }
    }

    public final AilmentInflict createAilment() {
        // A direction of 0 selects a vertical push sized by distance; any other value is a
        // horizontal push by direction.
        return direction == 0
            ? new AilmentInflict(AilmentType.PUSH_VERTICAL, distance, 10f)
            : new AilmentInflict(AilmentType.PUSH, direction, 10f);
    }

    @Override
    public boolean test(BattleEntity u) {
    	// An entity must stand exactly on the trap cell. Entities that are casting, move-locked or
    	// mid-attack with a non-moveable attack are skipped before the destination is checked.
    	boolean pos = u.getGridX() == getCols() && u.getGridY() == getRows();
    	
    	if (!pos) return false;
    	if (u.isCasting()) return false;
    	if (u.isMoveLocked()) return false;
    	if (u.getAttackShell() != null && u.getCurrentAttack() != null && 
    	        !u.getCurrentAttack().isMoveable()) return false;
    	
        return occupies(u);
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);

        // Walking backward keeps the loop valid if a push removes the current occupant from the
        // list.
        for (int i = occupants.size() - 1; i >= 0; i--) {
            pushUnit(occupants.get(i));
        }
    }

    @Override
    public void onEnd() {
        BattleEntity entity;
        // Detaches without calling onBattleEnd, so the gate filters are removed here for every
        // occupant.
        while (occupants.size() > 0) {
            entity = occupants.remove(0);
            entity.getBlockGate().remove(this);
            entity.getStunGate().remove(this);
        }
    }

    @Override
    public Drawable getTile(Party party) {
        // While blinking, the parent's tile is shown instead of the trap drawable.
        return isBlinking() ? super.getTile(party) : drawable;
    }
}
