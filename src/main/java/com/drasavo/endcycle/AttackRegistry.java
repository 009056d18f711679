/*
 * Builds a static catalogue of battle attack types. registerAll creates a new list and name map,
 * wraps each listed BattleAttack class in a SkillType, and sorts the list. findType and
 * createAttack then look types up by name. Both collections are null until registerAll runs, so
 * register, findType and createAttack throw a NullPointerException if called first.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.EmptyAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawningAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.FlurryAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.HitScanAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.IceSpearAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.JumperJetAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.LukorAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.MeteorsAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.RaidAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.ReboundAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.ShootAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.StationarySwordAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.SwordAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.ThrowAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.ThrowSpawnAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.VinePullAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.AilmentTakeoverAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.AreaGrabAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.BuildMovePanelAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.BuildPanelAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.FieldChangerAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.HumidityAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.PanelGrabAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.SofaGrabAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.SwapAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.guarding.BlockerAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.guarding.CounterWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.guarding.GuardAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.guarding.PlantrapAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.guarding.ShieldAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.special.BeeletShotAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.special.SpeakerWaveAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.status.AilmentInflicterAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.status.CaffeineAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.status.DirectAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.AntiAilmentWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.ChargeWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.ConditionalWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MoveWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MultiWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MuramasaWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.RushWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.SpeedWrapperAttack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttackRegistry {

    /**
     * All registered types, put in sorted order at the end of registerAll.
     */
    public static List<SkillType> attackTypes;

    /**
     * Lookup from SkillType.getName to its type, filled in step with attackTypes but never sorted.
     */
    public static Map<String,SkillType> attacksByName;

    public static void registerAll() {
        // Each call replaces both collections, so running registerAll again drops every earlier
        // registration, including ones made by direct register calls; the 100 is only the starting
        // capacity.
        attackTypes = new ArrayList<>(100);
        attacksByName = new HashMap<>(100);

        // The order of these calls sets only insertion order, because the sort below decides the
        // final order of attackTypes and the map has no order.
        register(EmptyAttack.class);

        register(ShootAttack.class);
        register(FlurryAttack.class);
        register(SpeakerWaveAttack.class);

        register(AilmentTakeoverAttack.class);
        register(FieldChangerAttack.class);

        register(GuardAttack.class);

        register(RaidAttack.class);
        register(AreaGrabAttack.class);

        register(ShieldAttack.class);

        register(SwordAttack.class);
        register(StationarySwordAttack.class);
        register(ThrowAttack.class);

        register(BlockerAttack.class);
        register(PanelGrabAttack.class);
        register(AilmentInflicterAttack.class);

        register(IceSpearAttack.class);
        register(LukorAttack.class);
        register(BeeletShotAttack.class);
        register(VinePullAttack.class);
        register(BuildPanelAttack.class);
        register(BuildMovePanelAttack.class);
        register(SwapAttack.class);
        register(ThrowSpawnAttack.class);

        register(HumidityAttack.class);
        register(CaffeineAttack.class);

        register(JumperJetAttack.class);
        register(ReboundAttack.class);
        register(MeteorsAttack.class);
        register(PlantrapAttack.class);

        register(MoveWrapperAttack.class);
        register(ChargeWrapperAttack.class);

        register(HitScanAttack.class);

        register(MultiWrapperAttack.class);

        register(SofaGrabAttack.class);
        register(DirectAttack.class);

        register(SpeedWrapperAttack.class);

        register(SpawningAttack.class);
        register(ConditionalWrapperAttack.class);
        register(CounterWrapperAttack.class);
        register(RushWrapperAttack.class);
        register(AntiAilmentWrapperAttack.class);
        register(MuramasaWrapperAttack.class);

        // Uses SkillType's natural ordering, which SkillType must provide through Comparable for
        // this call to compile; lookups by name are unaffected.
        Collections.sort(attackTypes);

        // In debug mode, lists every registered type name in sorted order under the Attacks tag,
        // and Gdx also filters this output by the application's log level.
        if (ScreenMetrics.debug) {
            Gdx.app.debug("Attacks", "List of Attacks:");
            for (final SkillType attack : attackTypes) {
                Gdx.app.debug("Attacks", attack.getName());
            }
        }
    }

    /**
     * Matches only the exact name SkillType.getName gave at registration; an unknown name returns
     * null.
     */
    public static SkillType findType(String name) {
        return attacksByName.get(name);
    }

    /**
     * Adds one type to both collections and ignores a null class. If two classes report the same
     * name, both stay in attackTypes but the map keeps only the later one.
     */
    public static void register(Class<? extends  BattleAttack> clazz) {
        if (clazz != null) {
            final SkillType skillType = new SkillType(clazz);
            attackTypes.add(skillType);
            attacksByName.put(skillType.getName(), skillType);
        }
    }

    public static BattleAttack createAttack(String name) {
        final SkillType skillType = findType(name);
        // Each call asks the type for a new instance, and an unknown name yields null, which
        // callers must handle.
        return skillType == null ? null : skillType.newInstance();
    }

}
