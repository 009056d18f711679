/*
 * Each update looks up a flinch among the owner's ailments and removes it, so a flinch lasts at
 * most until the next update.
 */
package com.drasavo.endcycle;

/**
 * A boss does not flinch: a flinch put on the owner ends at once.
 */
public class BossSkillListener implements SkillListener {
    public final BattleEntity owner;

    public BossSkillListener(BattleEntity owner) {
        this.owner = owner;
    }

    @Override
    public void update(float delta) {
        AilmentState flinch = owner.getAilments().find(FlinchEffect.class);
        // find gives null when no flinch is present.
        if (flinch != null) {
            owner.getAilments().remove(flinch);
        }
    }
}
