/*
 * Builds the lists of voc packs offered for selection. getBuiltInPacks creates six fixed packs,
 * each holding one role of four vocs, then appends a null entry and a RandomPack. getUnlockedPacks
 * starts from that list and appends the inventory packs whose count is above zero. getPacks
 * returns only the built-in list when con mode is on. Each call builds a new list.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocIds;
import com.drasavo.endcycle.features.vocs.packs.RandomPack;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

public class VocPackFactory {
  /**
   * Maps the enum entries to their IDs, keeping their order and count.
   */
  public static ID[] toIds(VocIds... ids) {
    ID[] result = new ID[ids.length];

    for (int i = 0; i < ids.length; ++i) {
      VocIds id = ids[i];
      result[i] = id.getId();
    }

    return result;
  }

  public static List<VocPack> getUnlockedPacks() {
    List<VocPack> packs = VocPackFactory.getBuiltInPacks();

    for (VocPack p : Globals.getInventory().getPacks()) {
      // Inventory packs with a count of zero are left out.
      if (p.count() > 0)
        packs.add(p);
    }

    return packs;
  }

  public static List<VocPack> getBuiltInPacks() {
    List<VocPack> packs = new ArrayList<>();
    addPack(packs, "Balanced", new ID[][] {
        VocPackFactory.toIds(VocIds.Cannon, VocIds.Heal, VocIds.Rebound, VocIds.AreaGrab),
    });
    addPack(packs, "Landlord", new ID[][] {
        VocPackFactory.toIds(VocIds.ElectroRay, VocIds.BoulderDrop, VocIds.PanelGrab, VocIds.Neutralize),
    });
    addPack(packs, "Guard", new ID[][] {
        VocPackFactory.toIds(VocIds.Cannon, VocIds.Grenade, VocIds.Regen, VocIds.Barrier),
    });
    addPack(packs, "Swordsman", new ID[][] {
        VocPackFactory.toIds(VocIds.Lance, VocIds.RushSword, VocIds.PanelSword, VocIds.Lightmass)
    });
    addPack(packs, "Chaotic", new ID[][] {
        VocPackFactory.toIds(VocIds.Lance, VocIds.StunWave, VocIds.Regen, VocIds.NoticeMe)
    });
    addPack(packs, "Alchemist", new ID[][] {
            VocPackFactory.toIds(VocIds.IceSpear, VocIds.SandHole, VocIds.FrontFlare, VocIds.Lightmass)
    });

    // Code reading this list meets a null entry between the named packs and RandomPack.
    packs.add(null);
    packs.add(new RandomPack());
    return packs;
  }

  /**
   * Creates one RolePack per varargs array. Every built-in pack passes a single array, so each has
   * one role.
   */
  public static void addPack(List<VocPack> packs, String name, ID[]... roles) {
    RolePack[] rolePacks = new RolePack[roles.length];

    for(int i = 0; i < rolePacks.length; ++i) {
      rolePacks[i] = new RolePack(roles[i]);
    }

    packs.add(new VocPack(name, rolePacks));
  }

  public static List<VocPack> getPacks() {
    return GameSettings.getInstance().isConMode() ? VocPackFactory.getBuiltInPacks() : VocPackFactory.getUnlockedPacks();
  }
}
