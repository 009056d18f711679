package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.battle.entities.BattleEntitySkills;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Tracks learned skills, stat bonuses and the pool of skills that can still be offered. */
public class SkillManager {

    /** Skills learned in addition to those the base data grants. */
    public List<BattleEntitySkills> learned = new ArrayList<BattleEntitySkills>();

    /** Skills that can still be picked. */
    public List<BattleEntitySkills> available = new ArrayList<BattleEntitySkills>();

    public final BattleEntityData data;
    public int hpBonus;
    public int attackBonus;
    public int defenseBonus;

    // ==================================================================================

    public SkillManager(final BattleEntityData data) {
        this.data = data;
        rebuildAvailable();
    }

    /**
     * Rebuilds the pool from scratch, so skills drawn by pickRandom come back on the next rebuild.
     */
    public final void rebuildAvailable() {
        available.clear();
        addIfCompatible(BattleEntitySkills.Analyst, null);
        addIfCompatible(BattleEntitySkills.Backstab, null);
        // Boss and Leader exclude each other: owning one keeps the other out of the pool.
        addIfCompatible(BattleEntitySkills.Boss, BattleEntitySkills.Leader);
        addIfCompatible(BattleEntitySkills.Leader, BattleEntitySkills.Boss);
        addIfCompatible(BattleEntitySkills.Combos, null);
        addIfCompatible(BattleEntitySkills.Determination, null);
        addIfCompatible(BattleEntitySkills.Explosive, null);
        addIfCompatible(BattleEntitySkills.Extinguish, null);
        addIfCompatible(BattleEntitySkills.Functional, null);
        addIfCompatible(BattleEntitySkills.Impatience, null);
        addIfCompatible(BattleEntitySkills.Loaded, null);
        addIfCompatible(BattleEntitySkills.Overdrive, null);
        addIfCompatible(BattleEntitySkills.SuperArmor, null);
        addIfCompatible(BattleEntitySkills.Virtual, null);
        addIfCompatible(BattleEntitySkills.Vampiric, null);
        addIfCompatible(BattleEntitySkills.Revenge, null);
        addIfCompatible(BattleEntitySkills.Undershirt, null);
        addIfCompatible(BattleEntitySkills.PanelKing, null);
        addIfCompatible(BattleEntitySkills.Toxic, null);
        addIfCompatible(BattleEntitySkills.Critical, null);
        addIfCompatible(BattleEntitySkills.Panicky, null);
    }

    /** Returns true if this skill is already active or has been learned. */
    public boolean isOwned(BattleEntitySkills skill) {
        // A null skill is never owned, which lets addIfCompatible take null as "no conflict".
        return skill != null && (data.getSkills().contains(skill) || learned.contains(skill));
    }

    public final void addIfCompatible(BattleEntitySkills skill, BattleEntitySkills conflict) {
        if (!isOwned(skill) && !isOwned(conflict)) available.add(skill);
    }

    /** Marks a skill as learned, removing it from the available pool. */
    public void learn(BattleEntitySkills skill) {
        learned.add(skill);
        // The pool is rebuilt rather than just removing the skill, so the Boss/Leader conflict is
        // applied too.
        rebuildAvailable();
    }

    /** Picks a random available skill, removing it from the pool. */
    public BattleEntitySkills pickRandom(Random r) {
        if (available.isEmpty()) return null;
        int idx = RandomUtils.randomIndex(r, available);
        // The skill is removed only from the pool, not learned; call learn to keep it.
        return available.remove(idx);
    }

    /** Applies all learned skills and bonuses on top of base data. */
    public void applyTo(BattleEntity entity) {
        // Each bonus point is worth 100 max health, e.g. hpBonus 2 adds 200.
        entity.setMaxHealth(entity.getMaxHealth() + hpBonus * 100);
        entity.setComboCount(entity.getComboCount() + attackBonus * 25);
        // Adds 25 to the shake amount per defense point.
        entity.setShakeAmount(entity.getShakeAmount() + defenseBonus * 25);

        for (BattleEntitySkills s : learned) {
            SkillListener listener = s.getListener(entity);
            // Each learned skill's listener is added to the entity before init is called on it.
            entity.addComponent(listener);
            listener.init();
        }
    }

}
