/*
 * A neutral attacking entity with 200 maximum health that fires SpeakerWaveAttack at level 2
 * against all targets. Its party is set to NEUTRAL after construction, which overrides the party
 * argument, and it counts as finished once it is removed.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.attacks.TargetType;
import com.drasavo.endcycle.screens.battle.attacks.data.special.SpeakerWaveAttack;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public class SpeakerWaveEntity extends AttackingEntity implements Interactable {
    public SpeakerWaveEntity(ID id, HitProperty hitProperty, int power, Party party, int x, int y) {
        super(id, power, SpeakerWaveAttack.class, TargetType.ALL, hitProperty, party, x, y);
        this.setParty(Party.NEUTRAL);
        this.setMaxHealth(200);
    }

    @Override
    public AttackShell createAttackShell(Class<?> attackClass, TargetType targetType) {
        AttackShell shell = super.createAttackShell(attackClass, targetType);
        // Every shell this entity creates is raised to level 2 after the superclass builds it.
        shell.setLevel(2);
        return shell;
    }

    @Override
    public void attachToBattle(BattleScreen battle) {
        super.attachToBattle(battle);
        this.setOriginY(-4.0F);
    }

    // Only the tile directly in front of the speaker counts while it attacks.
    @Override
    public boolean isInRange(BattleEntity entity, int x, int y) {
        // At grid (3, 2) the tile in front is (4, 2), or (2, 2) when the entity is flipped.
        return this.isAttacking() && x == this.getGridX() + (this.isFlipped() ? -1 : 1) && y == this.getGridY();
    }

    @Override
    public boolean isFinished(BattleEntity entity) {
        return this.remove();
    }
}
