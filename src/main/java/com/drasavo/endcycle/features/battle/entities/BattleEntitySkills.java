/*
 * Catalogues the battle skills an entity can have. Each constant pairs a localized name, a
 * localized description and a factory that turns a BattleEntity into a SkillListener. Callers read
 * the two messages for display and call getListener with a specific entity to get the listener
 * that carries the skill's behaviour. The enum holds no mutable state, so one constant can serve
 * any number of entities.
 */
package com.drasavo.endcycle.features.battle.entities;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleHitReactor;
import com.drasavo.endcycle.BattleHitSlowdown;
import com.drasavo.endcycle.BattleDelegate;
import com.drasavo.endcycle.BossSkillListener;
import com.drasavo.endcycle.BackstabSkillListener;
import com.drasavo.endcycle.BerserkListener;
import com.drasavo.endcycle.BoostEffect;
import com.drasavo.endcycle.ChargeBehavior;
import com.drasavo.endcycle.ChargeBehavior2;
import com.drasavo.endcycle.ComboCounter;
import com.drasavo.endcycle.CriticalSkillListener;
import com.drasavo.endcycle.DelegatingBattleListener;
import com.drasavo.endcycle.HitBoostListener;
import com.drasavo.endcycle.ImpatienceSkillListener;
import com.drasavo.endcycle.LavaPanelUpdater;
import com.drasavo.endcycle.LoadedSkillListener;
import com.drasavo.endcycle.LowHealthAilmentTrigger;
import com.drasavo.endcycle.MoveTracker;
import com.drasavo.endcycle.OldSchoolSkillListener;
import com.drasavo.endcycle.OverdriveSkillListener;
import com.drasavo.endcycle.PowerBoostModifier;
import com.drasavo.endcycle.RoleGaugeListener;
import com.drasavo.endcycle.SkillListener;
import com.drasavo.endcycle.SpeedBoostBehavior;
import com.drasavo.endcycle.SprintSkillListener;
import com.drasavo.endcycle.ToxicSkillListener;
import com.drasavo.endcycle.UndershirtSkillListener;
import com.drasavo.endcycle.UnitEffectListener;
import com.drasavo.endcycle.VolatileSkillListener;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.objects.CharacterMessages;
import com.drasavo.utils.java.Function;

/**
 * A constant's listener class is whatever its third argument references, and that class does not
 * always share the constant's name: Virtual builds a BoostEffect and PanelKing builds a
 * BerserkListener. Trace a skill through that argument, not through its name.
 */
public enum BattleEntitySkills {

    /**
     * Each entry passes its name message, its description message and a constructor reference, in
     * the order the constructor expects. A new skill needs its two messages in CharacterMessages
     * and a SkillListener class with a constructor that accepts a BattleEntity.
     */
    Loaded(CharacterMessages.Loaded_Name, CharacterMessages.Loaded_Description, LoadedSkillListener::new),
    Functional(CharacterMessages.Functional_Name, CharacterMessages.Functional_Description, RoleGaugeListener::new),
    Impatience(CharacterMessages.Impatience_Name, CharacterMessages.Impatience_Description, ImpatienceSkillListener::new),
    Virtual(CharacterMessages.Virtual_Name, CharacterMessages.Virtual_Description, BoostEffect::new),
    Extinguish(CharacterMessages.Extinguish_Name, CharacterMessages.Extinguish_Description, UnitEffectListener::new),
    Analyst(CharacterMessages.Analyst_Name, CharacterMessages.Analyst_Description, SpeedBoostBehavior::new),
    OldSchool(CharacterMessages.OldSchool_Name, CharacterMessages.OldSchool_Description, OldSchoolSkillListener::new),
    FuelSystem(CharacterMessages.FuelSystem_Name, CharacterMessages.FuelSystem_Description, ChargeBehavior2::new),
    /**
     * Skip reads its texts from the SkipCracked message keys, so its displayed name comes from
     * those keys and not from the constant's name.
     */
    Skip(CharacterMessages.SkipCracked_Name, CharacterMessages.SkipCracked_Description, MoveTracker::new),
    Sprint(CharacterMessages.Sprint_Name, CharacterMessages.Sprint_Description, SprintSkillListener::new),
    Combos(CharacterMessages.Combos_Name, CharacterMessages.Combos_Description, ComboCounter::new),
    Floating(CharacterMessages.Floating_Name, CharacterMessages.Floating_Description, BattleDelegate::new),
    Overdrive(CharacterMessages.Overdrive_Name, CharacterMessages.Overdrive_Description, OverdriveSkillListener::new),
    Explosive(CharacterMessages.Explosive_Name, CharacterMessages.Explosive_Description, PowerBoostModifier::new),
    Fluid(CharacterMessages.Fluid_Name, CharacterMessages.Fluid_Description, LavaPanelUpdater::new),
    SuperArmor(CharacterMessages.SuperArmor_Name, CharacterMessages.SuperArmor_Description, DelegatingBattleListener::new),
    Volatile(CharacterMessages.Volatile_Name, CharacterMessages.Volatile_Description, VolatileSkillListener::new),
    Backstab(CharacterMessages.Backstab_Name, CharacterMessages.Backstab_Description, BackstabSkillListener::new),
    Boss(CharacterMessages.Boss_Name, CharacterMessages.Boss_Description, BossSkillListener::new),
    Leader(CharacterMessages.Leader_Name, CharacterMessages.Leader_Description, HitBoostListener::new),
    Determination(CharacterMessages.Determination_Name, CharacterMessages.Determination_Description, ChargeBehavior::new),
    Vampiric(CharacterMessages.Vampiric_Name, CharacterMessages.Vampiric_Description, BattleHitReactor::new),
    Revenge(CharacterMessages.Revenge_Name, CharacterMessages.Revenge_Description, BattleHitSlowdown::new),
    Undershirt(CharacterMessages.Undershirt_Name, CharacterMessages.Undershirt_Description, UndershirtSkillListener::new),
    PanelKing(CharacterMessages.PanelKing_Name, CharacterMessages.PanelKing_Description, BerserkListener::new),
    Toxic(CharacterMessages.Toxic_Name, CharacterMessages.Toxic_Description, ToxicSkillListener::new),
    Critical(CharacterMessages.Critical_Name, CharacterMessages.Critical_Description, CriticalSkillListener::new),
    Panicky(CharacterMessages.Panicky_Name, CharacterMessages.Panicky_Description, LowHealthAilmentTrigger::new),

    /**
     * The lone semicolon ends the constant list so that fields and methods can follow, and new
     * constants go above it.
     */
    ;

    public final LocalizedMessage skillName;
    public final LocalizedMessage skillDescription;
    /**
     * Holds a factory rather than a listener instance, so each entity can get a listener built
     * around it instead of all entities sharing one.
     */
    public final Function<BattleEntity, SkillListener> listener;

    BattleEntitySkills(LocalizedMessage skillName, LocalizedMessage skillDescription, Function<BattleEntity, SkillListener> listener) {
        this.skillName = skillName;
        this.skillDescription = skillDescription;
        this.listener = listener;
    }

    /**
     * Invokes the factory with the given entity. Every factory here is a constructor reference, so
     * each call builds a new listener, and calling this twice for one entity yields two separate
     * listeners.
     */
    public SkillListener getListener(BattleEntity entity) {
        return listener.apply(entity);
    }

    public LocalizedMessage getSkillDescription() {
        return skillDescription;
    }

    public LocalizedMessage getSkillName() {
        return skillName;
    }

}
