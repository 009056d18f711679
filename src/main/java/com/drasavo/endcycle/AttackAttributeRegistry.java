/*
 * Registers, in one static pass, a list of attribute names for each attack class and battle-script
 * class with the shared FieldCache. Each call builds a FieldLookup from the same class it
 * registers under, plus that class's attribute names as plain strings. The class keeps no state of
 * its own: everything it sets up lives in FieldCache, so registerAll is the whole path. Attack
 * classes come first and scripts second, and each block is sorted by simple class name.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.scripts.battle.AddEntityScript;
import com.drasavo.endcycle.features.scripts.battle.CreateAudienceScript;
import com.drasavo.endcycle.features.scripts.battle.EndBattleScript;
import com.drasavo.endcycle.features.scripts.battle.FadeBattleScript;
import com.drasavo.endcycle.features.scripts.battle.MoveEntityScript;
import com.drasavo.endcycle.features.scripts.battle.RemoveEntityScript;
import com.drasavo.endcycle.features.scripts.battle.ShakeEntityScript;
import com.drasavo.endcycle.features.scripts.battle.ToggleEntityVisibilityScript;
import com.drasavo.endcycle.features.scripts.battle.ToggleHealthScript;
import com.drasavo.endcycle.features.scripts.battle.TurnEntityScript;
import com.drasavo.endcycle.features.scripts.battle.ZoomOnEntityScript;
import com.drasavo.endcycle.features.scripts.general.SetStateScript;
import com.drasavo.endcycle.features.scripts.general.StartDialogueScript;
import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawningAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.FlurryAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.HitScanAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.damaging.IceSpearAttack;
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
import com.drasavo.endcycle.screens.battle.attacks.data.field.SwapAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.guarding.CounterWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.guarding.GuardAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.guarding.PlantrapAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.special.BeeletShotAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.special.SpeakerWaveAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.AntiAilmentWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.ChargeWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.ConditionalWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MoveWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MultiWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MuramasaWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.RushWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.SpeedWrapperAttack;

/**
 * Has no fields, and its one static method works only through its side effects on FieldCache.
 */
public class AttackAttributeRegistry {
    /**
     * Makes 47 register calls, 34 for attacks and 13 for scripts, with no branching, so every
     * listed class is registered on each run. The field names are string literals, so the compiler
     * does not check them against the classes: renaming a field in one of these classes leaves the
     * old string here unchanged. What happens when this runs a second time and the same classes
     * are registered again is decided by FieldCache.
     */
    public static void registerAll() {
        // Attack entries run from here to VinePullAttack in alphabetical order of simple class
        // name. In every entry the same class is both the key and FieldLookup's first argument.
        FieldCache.register(AilmentTakeoverAttack.class, new FieldLookup(AilmentTakeoverAttack.class, "time"));
        // Eight registrations list "wrapper" as their first name: AntiAilment, Charge,
        // Conditional, Counter, Move, Multi, Muramasa and Speed. This one is the longest of those,
        // with 13 names.
        FieldCache.register(AntiAilmentWrapperAttack.class, new FieldLookup(AntiAilmentWrapperAttack.class, "wrapper", "specific", "seeking", "remove", "single", "required", "copy", "copyIntensity", "multiplyPower", "multiplyCrush", "addPower", "addCrush", "other"));
        FieldCache.register(AreaGrabAttack.class, new FieldLookup(AreaGrabAttack.class, "neutralize"));
        FieldCache.register(BeeletShotAttack.class, new FieldLookup(BeeletShotAttack.class, "speed", "flyTime", "lastX"));
        // BuildMovePanelAttack and BuildPanelAttack register the same two names, xTile and yTile,
        // each under its own class.
        FieldCache.register(BuildMovePanelAttack.class, new FieldLookup(BuildMovePanelAttack.class, "xTile", "yTile"));
        FieldCache.register(BuildPanelAttack.class, new FieldLookup(BuildPanelAttack.class, "xTile", "yTile"));
        FieldCache.register(ChargeWrapperAttack.class, new FieldLookup(ChargeWrapperAttack.class, "wrapper", "chargeDuration", "chargeColor", "chargingDrawable", "chargedDrawable", "chargingSound", "chargedSound", "unmoveable", "instant"));
        FieldCache.register(ConditionalWrapperAttack.class, new FieldLookup(ConditionalWrapperAttack.class, "wrapper", "otherwise", "panelType"));
        FieldCache.register(CounterWrapperAttack.class, new FieldLookup(CounterWrapperAttack.class, "wrapper", "counterDuration", "counterDrawable", "flicker", "flickerColor"));
        FieldCache.register(FieldChangerAttack.class, new FieldLookup(FieldChangerAttack.class, "type", "areas"));
        FieldCache.register(FlurryAttack.class, new FieldLookup(FlurryAttack.class, "hitDrawable", "attackCost", "attackTimer", "normalHit", "finalHit"));
        FieldCache.register(GuardAttack.class, new FieldLookup(GuardAttack.class, "guarding", "guardTime"));
        // HitScanAttack lists 18 names. They cover start, main and finish drawables with their end
        // variants, plus sounds, range, timing and repeat settings.
        FieldCache.register(HitScanAttack.class, new FieldLookup(HitScanAttack.class, "startDrawable", "startDrawableEnd", "drawable", "drawableEnd", "drawableFinish", "drawableFinishEnd", "drawableX", "drawableY", "startSound", "sound", "rangeX", "rangeY", "delay", "duration", "hits", "repeatHold", "repeatCost", "createPortal"));
        FieldCache.register(HumidityAttack.class, new FieldLookup(HumidityAttack.class, "preDrawable", "explodeDrawable", "humidityFallSpeed", "explodeTime", "explodeDuration", "hits", "attackParty", "explodeSound"));
        FieldCache.register(IceSpearAttack.class, new FieldLookup(IceSpearAttack.class, "drawable", "delay", "landDuration", "fadeout", "xOffset", "yOffset", "distanceX", "distanceY"));
        // LukorAttack here and SpawningAttack below pass the identical 14 names in the same order,
        // from limiter to overrideHit. The lists are written out separately, so editing one does
        // not change the other.
        FieldCache.register(LukorAttack.class, new FieldLookup(LukorAttack.class, "limiter", "checkBounds", "xOffset", "yOffset", "type", "patchwork", "health", "party", "action", "name", "target", "checkOccupied", "portal", "overrideHit"));
        FieldCache.register(MeteorsAttack.class, new FieldLookup(MeteorsAttack.class, "drawable", "delay", "landDuration", "fadeout", "xOffset", "yOffset", "cooldown", "initialCost", "cost"));
        FieldCache.register(MoveWrapperAttack.class, new FieldLookup(MoveWrapperAttack.class, "wrapper", "moveX", "moveY", "turn", "forward", "backward", "checkOccupied", "speed"));
        // Registers the singular "wrapper" and the plural "wrappers" as two separate names.
        FieldCache.register(MultiWrapperAttack.class, new FieldLookup(MultiWrapperAttack.class, "wrapper", "wrappers"));
        FieldCache.register(MuramasaWrapperAttack.class, new FieldLookup(MuramasaWrapperAttack.class, "wrapper", "min", "max", "crush", "invert", "minBoost", "maxBoost", "changePower", "changeCrush"));
        FieldCache.register(PlantrapAttack.class, new FieldLookup(PlantrapAttack.class, "drawable", "hitAmount", "xTile", "yTile"));
        // RaidAttack and ShootAttack share one identical list of 25 names. Each list is written
        // out in full, so the two must be edited separately to stay alike.
        FieldCache.register(RaidAttack.class, new FieldLookup(RaidAttack.class, "knockBack", "drawable", "speed", "delay", "startup", "timer", "piercing", "trace", "portalTime", "yOffset", "explosionRadius", "explosionPower", "explosionAilments", "shots", "attacks", "limitX", "limitY", "shotSound", "repeatCost", "checkFloor", "shadowOffsetX", "shadowOffsetY", "simultaneous", "fluid", "shadow"));
        FieldCache.register(ReboundAttack.class, new FieldLookup(ReboundAttack.class, "yOffset", "speed", "radius", "amount", "sound", "spins", "spinHold", "drawable", "delay", "shadow"));
        // The first nine names are SwordAttack's full list in the same order, and borderHit and
        // entityHit are the two additions.
        FieldCache.register(RushWrapperAttack.class, new FieldLookup(RushWrapperAttack.class, "canSteer", "ignoresEntities", "floating", "hitPanels", "maxDistance", "rushMove", "rushSpeed", "backMove", "backSpeed", "borderHit", "entityHit"));
        FieldCache.register(ShootAttack.class, new FieldLookup(ShootAttack.class, "knockBack", "drawable", "speed", "delay", "startup", "timer", "piercing", "trace", "portalTime", "yOffset", "explosionRadius", "explosionPower", "explosionAilments", "shots", "attacks", "limitX", "limitY", "shotSound", "repeatCost", "checkFloor", "shadowOffsetX", "shadowOffsetY", "simultaneous", "fluid", "shadow"));
        FieldCache.register(SpawningAttack.class, new FieldLookup(SpawningAttack.class, "limiter", "checkBounds", "xOffset", "yOffset", "type", "patchwork", "health", "party", "action", "name", "target", "checkOccupied", "portal", "overrideHit"));
        FieldCache.register(SpeakerWaveAttack.class, new FieldLookup(SpeakerWaveAttack.class, "particles", "particle"));
        FieldCache.register(SpeedWrapperAttack.class, new FieldLookup(SpeedWrapperAttack.class, "wrapper", "speed"));
        FieldCache.register(StationarySwordAttack.class, new FieldLookup(StationarySwordAttack.class, "areas", "hitDuration", "delay", "drawable", "drawableX", "drawableY", "drawableHAlign", "drawableVAlign", "drawableFade", "portal", "portalX", "portalY", "separateHits", "changePanels"));
        FieldCache.register(SwapAttack.class, new FieldLookup(SwapAttack.class, "scaleSpeed"));
        FieldCache.register(SwordAttack.class, new FieldLookup(SwordAttack.class, "canSteer", "ignoresEntities", "floating", "hitPanels", "maxDistance", "rushMove", "rushSpeed", "backMove", "backSpeed"));
        FieldCache.register(ThrowAttack.class, new FieldLookup(ThrowAttack.class, "selectedXTile", "selectedYTile", "drawable", "speed", "throwDuration", "changePanels", "explode", "trigger", "particleTimer", "particleSpeedX", "particleSpeedY", "particles"));
        // Shares selectedXTile and selectedYTile with ThrowAttack. It also shares type, patchwork,
        // health, party, action, limiter and name with SpawningAttack, yet each list stands on its
        // own.
        FieldCache.register(ThrowSpawnAttack.class, new FieldLookup(ThrowSpawnAttack.class, "selectedXTile", "selectedYTile", "throwDelay", "type", "patchwork", "health", "party", "action", "hurt", "limiter", "name", "limitOnThrow"));
        FieldCache.register(VinePullAttack.class, new FieldLookup(VinePullAttack.class, "reach"));

        // Script entries follow, again alphabetical by simple name. They mix the battle package's
        // scripts with SetStateScript and StartDialogueScript from the general package.
        FieldCache.register(AddEntityScript.class, new FieldLookup(AddEntityScript.class, "shell", "animation"));
        FieldCache.register(CreateAudienceScript.class, new FieldLookup(CreateAudienceScript.class, "spectatorAmount", "cheerTimer"));
        FieldCache.register(EndBattleScript.class, new FieldLookup(EndBattleScript.class, "win"));
        FieldCache.register(FadeBattleScript.class, new FieldLookup(FadeBattleScript.class, "speed", "stop", "layer", "color"));
        // Eight of the thirteen script lists begin with "name": MoveEntity, RemoveEntity,
        // SetState, ShakeEntity, ToggleEntityVisibility, ToggleHealth, TurnEntity and
        // ZoomOnEntity.
        FieldCache.register(MoveEntityScript.class, new FieldLookup(MoveEntityScript.class, "name", "relative", "moveType", "x", "y", "check"));
        FieldCache.register(RemoveEntityScript.class, new FieldLookup(RemoveEntityScript.class, "name", "animation"));
        FieldCache.register(SetStateScript.class, new FieldLookup(SetStateScript.class, "name", "state"));
        FieldCache.register(ShakeEntityScript.class, new FieldLookup(ShakeEntityScript.class, "name", "intensity"));
        FieldCache.register(StartDialogueScript.class, new FieldLookup(StartDialogueScript.class, "dialogue"));
        FieldCache.register(ToggleEntityVisibilityScript.class, new FieldLookup(ToggleEntityVisibilityScript.class, "name", "animation"));
        FieldCache.register(ToggleHealthScript.class, new FieldLookup(ToggleHealthScript.class, "name"));
        FieldCache.register(TurnEntityScript.class, new FieldLookup(TurnEntityScript.class, "name", "turned", "flip"));
        FieldCache.register(ZoomOnEntityScript.class, new FieldLookup(ZoomOnEntityScript.class, "name", "zoom", "time", "stop"));
    }
}
