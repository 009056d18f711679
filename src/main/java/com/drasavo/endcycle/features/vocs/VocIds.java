/*
 * Holds the IDs of the built-in VOCs, one ID per constant. get and getEntry resolve that ID
 * through VocRegistry on each call, so they return whatever is registered at that moment.
 */
package com.drasavo.endcycle.features.vocs;

import com.drasavo.endcycle.VocRegistry;
import com.drasavo.endcycle.utils.ID;

/**
 * IDs of the built-in {@link Voc}s, with lookups into the VOC registry.
 */
public enum VocIds {
    /**
     * Every ID here has 0 as its first part. This group uses second parts from 10010 to 10446,
     * with gaps.
     */
    Cannon(new ID(0L, 10010L)),
    JumperJet(new ID(0L, 10011L)),
    ChronoRip(new ID(0L, 10012L)),
    Spreader(new ID(0L, 10013L)),
    RushSword(new ID(0L, 10016L)),
    Chipper(new ID(0L, 10019L)),
    Lance(new ID(0L, 10022L)),
    Crusher(new ID(0L, 10028L)),
    Grenade(new ID(0L, 10031L)),
    WideSword(new ID(0L, 10032L)),
    FlameBurst(new ID(0L, 10034L)),
    Panic(new ID(0L, 10037L)),
    Rebound(new ID(0L, 10040L)),
    BigSword(new ID(0L, 10052L)),
    Guard(new ID(0L, 10100L)),
    ColdRush(new ID(0L, 10101L)),
    Regen(new ID(0L, 10102L)),
    Generator(new ID(0L, 10103L)),
    Eject(new ID(0L, 10104L)),
    EjectAll(new ID(0L, 10105L)),
    Barrier(new ID(0L, 10106L)),
    Heal(new ID(0L, 10110L)),
    Artillery(new ID(0L, 10111L)),
    NoticeMe(new ID(0L, 10114L)),
    Blocker(new ID(0L, 10116L)),
    Lightmass(new ID(0L, 10231L)),
    Anthem(new ID(0L, 10234L)),
    FireShift(new ID(0L, 10296L)),
    WaterShift(new ID(0L, 10297L)),
    ElecShift(new ID(0L, 10298L)),
    NatureShift(new ID(0L, 10299L)),
    ToxicWave(new ID(0L, 10346L)),
    StunWave(new ID(0L, 10352L)),
    PanelGrab(new ID(0L, 10422L)),
    AreaGrab(new ID(0L, 10423L)),
    Compensation(new ID(0L, 10425L)),
    Berserk(new ID(0L, 10428L)),
    Exchange(new ID(0L, 10431L)),
    SandHole(new ID(0L, 10434L)),
    PanelCrack(new ID(0L, 10437L)),
    RepairPlus(new ID(0L, 10440L)),
    RepairAll(new ID(0L, 10443L)),
    BoulderDrop(new ID(0L, 10446L)),

    /**
     * A separate group of second parts, from 16091 to 16093.
     */
    Daniel(new ID(0L, 16091L)),
    LUKOR(new ID(0L, 16092L)),
    Sumprise(new ID(0L, 16093L)),

    /**
     * From here to the end, the second parts cover each value from 0 to 49 exactly once, but not
     * in numeric order. For example, SpikeTrap is 37 and comes after Virus, which is 47. A
     * constant's ordinal is therefore not its ID number.
     */
    IceSpear(new ID(0L, 1L)),
    VinePull(new ID(0L, 0L)),
    Mosquito(new ID(0L, 2L)),
    BuildMetal(new ID(0L, 3L)),
    BuildIce(new ID(0L, 4L)),
    MineCake(new ID(0L, 5L)),
    IceCube(new ID(0L, 6L)),
    Swap(new ID(0L, 7L)),
    Bomboyage(new ID(0L, 8L)),
    Neutralize(new ID(0L, 9L)),
    Humidity(new ID(0L, 10L)),
    Dualeaf(new ID(0L, 11L)),
    Gatling(new ID(0L, 12L)),
    ElectroRay(new ID(0L, 13L)),
    Meteors(new ID(0L, 14L)),
    ChargeFlame(new ID(0L, 15L)),
    HotMagic(new ID(0L, 16L)),
    LogLaunch(new ID(0L, 17L)),
    Plantrap(new ID(0L, 18L)),
    Caffeine(new ID(0L, 19L)),
    Froster(new ID(0L, 20L)),
    Push(new ID(0L, 21L)),
    Q_T__Shot(new ID(0L, 22L)),
    BuildGrass(new ID(0L, 23L)),
    BuildMove(new ID(0L, 25L)),
    PanelSword(new ID(0L, 26L)),
    SofaGrab(new ID(0L, 27L)),
    Explant(new ID(0L, 29L)),
    FireGate(new ID(0L, 30L)),
    GreenPiece(new ID(0L, 31L)),
    BioHeart(new ID(0L, 32L)),
    Q_T__Assembly(new ID(0L, 33L)),
    Q_T_Ray(new ID(0L, 34L)),
    BackFlash(new ID(0L, 35L)),
    FrontFlare(new ID(0L, 36L)),
    BoulderBack(new ID(0L, 42L)),
    Companion(new ID(0L, 43L)),
    PanelLance(new ID(0L, 44L)),
    ShowStopper(new ID(0L, 45L)),
    CoffeeBean(new ID(0L, 46L)),
    Virus(new ID(0L, 47L)),

    SpikeTrap(new ID(0L, 37L)),
    CannonGrab(new ID(0L, 38L)),
    ChargeRay(new ID(0L, 24L)),
    AntiSword(new ID(0L, 28L)),
    AdvanceRush(new ID(0L, 39L)),
    AttackForm(new ID(0L, 40L)),
    SpeedForm(new ID(0L, 41L)),

    Explosion(new ID(0L, 48L)),
    HealRound(new ID(0L, 49L))
    ;
    /**
     * Final, so each constant keeps its ID for the life of the program.
     */
    public final ID id;

    VocIds(ID id) {
        this.id = id;
    }

    /**
     * Gets the VOC.
     *
     * @return The VOC
     *
     * @see VocRegistry#getVoc(ID)
     */
    public Voc get() {
        // VocEntry.read treats null from this registry lookup as an unknown ID, so callers should
        // expect null when the VOC is not registered.
        return VocRegistry.getVoc(id);
    }

    /**
     * Gets the VOC entry.
     *
     * @return The VOC entry
     *
     * @see VocRegistry#getEntry(ID)
     */
    public VocEntry getEntry() {
        return VocRegistry.getEntry(id);
    }

    public ID getId() {
        // Returns the stored field without a registry lookup, so it works even when the VOC is not
        // registered.
        return id;
    }
}
