/*
 * Decides which campaigns, battle entities, vocs, styles and packs are off limits when the game
 * runs in restricted mode. Each set holds the IDs that stay open. An item counts as locked only if
 * the mode is restricted and its ID is not in its set. The count methods subtract a set's size
 * from the size of the matching registry.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.features.campaign.Campaigns;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocIds;
import com.drasavo.endcycle.features.vocs.packs.VocPackData;
import com.drasavo.endcycle.features.vocs.packs.VocPacks;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyles;
import com.drasavo.endcycle.utils.ID;

import java.util.HashSet;
import java.util.Set;

public class LockedContent {

    /**
     * These sets are filled once, in the static block below. They are public and can be changed,
     * so anything added at run time changes the lock checks and counts.
     */
    public static final Set<ID> lockedCampaigns = new HashSet<ID>();
    public static final Set<ID> lockedBattleEntities = new HashSet<ID>();
    public static final Set<ID> lockedVocs = new HashSet<ID>();
    public static final Set<ID> lockedVocStyles = new HashSet<ID>();
    public static final Set<ID> lockedVocPacks = new HashSet<ID>();

    static {

        //Campaign
        lockedCampaigns.add(Campaigns.Sparks_Battle.getId());
        lockedCampaigns.add(Campaigns.The_Path_Home.getId());
        lockedCampaigns.add(Campaigns.Azure_Ambitions.getId());

        //Battle entities
        lockedBattleEntities.add(BattleEntities.Fin.getId());
        lockedBattleEntities.add(BattleEntities.Rozu.getId());
        lockedBattleEntities.add(BattleEntities.Spark.getId());
        lockedBattleEntities.add(BattleEntities.Q_T_.getId());
        lockedBattleEntities.add(BattleEntities.Greed.getId());
        lockedBattleEntities.add(BattleEntities.Bombarbara.getId());
        lockedBattleEntities.add(BattleEntities.Sofa_Sogood.getId());

        //Vocs
        lockedVocs.add(VocIds.IceSpear.getId());
        lockedVocs.add(VocIds.Bomboyage.getId());
        lockedVocs.add(VocIds.Gatling.getId());
        lockedVocs.add(VocIds.ElectroRay.getId());
        lockedVocs.add(VocIds.ChargeFlame.getId());
        lockedVocs.add(VocIds.LogLaunch.getId());
        lockedVocs.add(VocIds.Cannon.getId());


        lockedVocs.add(VocIds.Spreader.getId());

        lockedVocs.add(VocIds.RushSword.getId());
        lockedVocs.add(VocIds.Chipper.getId());
        lockedVocs.add(VocIds.Lance.getId());

        lockedVocs.add(VocIds.Grenade.getId());
        lockedVocs.add(VocIds.Guard.getId());
        lockedVocs.add(VocIds.Regen.getId());

        lockedVocs.add(VocIds.Eject.getId());

        lockedVocs.add(VocIds.Barrier.getId());
        lockedVocs.add(VocIds.Heal.getId());
        lockedVocs.add(VocIds.Blocker.getId());
        lockedVocs.add(VocIds.VinePull.getId());
        lockedVocs.add(VocIds.BackFlash.getId());
        lockedVocs.add(VocIds.FrontFlare.getId());
        lockedVocs.add(VocIds.Anthem.getId());
        lockedVocs.add(VocIds.ToxicWave.getId());
        lockedVocs.add(VocIds.StunWave.getId());
        lockedVocs.add(VocIds.BuildIce.getId());
        lockedVocs.add(VocIds.MineCake.getId());
        lockedVocs.add(VocIds.IceCube.getId());
        lockedVocs.add(VocIds.Push.getId());
        lockedVocs.add(VocIds.GreenPiece.getId());
        lockedVocs.add(VocIds.PanelGrab.getId());
        lockedVocs.add(VocIds.AreaGrab.getId());
        lockedVocs.add(VocIds.Neutralize.getId());
        lockedVocs.add(VocIds.Berserk.getId());
        lockedVocs.add(VocIds.PanelCrack.getId());
        lockedVocs.add(VocIds.RepairPlus.getId());

        //Vocs Styles
        lockedVocStyles.add(VocStyles.Heal.getId());
        // VocStyles.Heal is listed as well as VocIds.Heal. They are separate lists, so a style and
        // a voc that share a name are unlocked separately.
        lockedVocStyles.add(VocStyles.Normal.getId());
        lockedVocStyles.add(VocStyles.Fire.getId());
        lockedVocStyles.add(VocStyles.Nature.getId());
        lockedVocStyles.add(VocStyles.Elec.getId());
        lockedVocStyles.add(VocStyles.Water.getId());
        lockedVocStyles.add(VocStyles.Push.getId());
        lockedVocStyles.add(VocStyles.Pull.getId());
        lockedVocStyles.add(VocStyles.Rush_2.getId());
        lockedVocStyles.add(VocStyles.SuperArmor.getId());
        lockedVocStyles.add(VocStyles.Charge.getId());

        //Packs
        lockedVocPacks.add(VocPacks.Starter_Kit.getId());
        lockedVocPacks.add(VocPacks.Berserk.getId());
        lockedVocPacks.add(VocPacks.Tank.getId());
        lockedVocPacks.add(VocPacks.Conqueror.getId());
    }
    public static boolean isCampaignLocked(CampaignData campaign) {
        // Outside restricted mode this returns false, whatever the set holds. In restricted mode
        // it returns true for any campaign whose ID is not listed.
        return ScreenMetrics.isRestricted() && !lockedCampaigns.contains(campaign.getId());
    }
    public static boolean isBattleEntityLocked(BattleEntityData entity) {
        return ScreenMetrics.isRestricted() && !lockedBattleEntities.contains(entity.getId());
    }
    public static boolean isVocLocked(Voc voc) {
        return ScreenMetrics.isRestricted() && !lockedVocs.contains(voc.getId());
    }
    public static boolean isVocStyleLocked(VocStyle style) {
        // CheatAddStylesOption calls this, so in restricted mode that cheat grants only the eleven
        // styles listed above.
        return ScreenMetrics.isRestricted() && !lockedVocStyles.contains(style.getId());
    }
    public static boolean isVocPackLocked(VocPackData pack) {
        return ScreenMetrics.isRestricted() && !lockedVocPacks.contains(pack.getId());
    }

    /**
     * Count of registered characters outside the listed set: those the full version adds.
     */
    public static int remainingCampaignCount() {
        // This subtracts the listed entities from all registered entities, so the result is right
        // only if every listed ID is registered. For example, 20 registered and 7 listed gives 13.
        return BattleEntityRegistry.getAll().size() - lockedBattleEntities.size();
    }
    public static int remainingStyleCount() {
        // This counts styles the same way: the registered total minus the 11 listed.
        return VocStyleRegistry.getStyles().size() - lockedVocStyles.size();
    }

    public static int remainingVocCount() {
        // Vocs are counted against the visible vocs only, not against every registered voc.
        return VocRegistry.getVisibleVocs().size() - lockedVocs.size();
    }

    public static int lockedCampaignCount() {
        // This returns registered campaigns minus the 3 listed, so 10 campaigns would give 7.
        return CampaignRepository.getCampaigns().size() - lockedCampaigns.size();
    }
}
