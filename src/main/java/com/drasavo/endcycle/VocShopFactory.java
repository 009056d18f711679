/*
 * Builds the VOC shop. Each visible voc is priced by its level and the vocs are sorted, every
 * style costs 200 and every pack is added at 0. Then a random subset of each list is put on sale.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.features.shops.data.ShopData;
import com.drasavo.endcycle.features.shops.data.ShopDataEntry;
import com.drasavo.endcycle.features.shops.data.ShopDataPack;
import com.drasavo.endcycle.features.shops.data.ShopSaleEntry;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.packs.VocPackData;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class VocShopFactory {

    /**
     * Sorts by role first, then by lock state, then by id. Boolean.compare ranks false before
     * true, so unlocked vocs come before locked ones within a role.
     */
    public static final Comparator<ShopDataEntry> VOC_ORDER = (entry1, entry2) -> {
        Voc voc1 = VocRegistry.getVoc(entry1.getId());
        Voc voc2 = VocRegistry.getVoc(entry2.getId());

        int rolesCompare = EnumUtils.compareNullable(voc1.getRole(), voc2.getRole());
        if (rolesCompare != 0) {
            return rolesCompare;
        }

        int isLockedCompare = Boolean.compare(LockedContent.isVocLocked(voc1), LockedContent.isVocLocked(voc2));
        if (isLockedCompare != 0) {
            return isLockedCompare;
        }

        return ID.compare(voc1.getId(), voc2.getId());
    };

    public static ShopData createVocShop() {
        ShopData shop = new ShopData();
        shop.setName("VOC Shop");

        for (Voc voc : VocRegistry.getVisibleVocs()) {
            // Example: level 3 gives 200 + 3 × 100 = 500, and level 0 gives the base price of 200.
            int price = 200 + (voc.getLevel() * 100);

            shop.addVoc(voc.getId(), price);
        }

        // The sort runs before the sales, so the random picks do not depend on list order.
        shop.getVocs().sort(VOC_ORDER);

        for (VocStyle vocStyle : VocStyleRegistry.getStyles()) {
            shop.addStyle(vocStyle.getId(), 200);
        }

        for (VocPackData pack : VocPackStore.getVocPacks()) {
            shop.getPacks().add(new ShopDataPack(pack, 0));
        }

        sellRandomEntries(6, shop.getVocs());
        sellRandomEntries(3, shop.getStyles());
        // Integer division: 7 packs put 1 on sale, and fewer than 4 packs put none.
        sellRandomEntries(shop.getPacks().size() / 4, shop.getPacks());

        return shop;
    }

    /**
     * Copies the list, so each pick is removed from the copy and never from the shop's list. No
     * entry is picked twice. If sales is larger than the list, every entry goes on sale, and zero
     * or negative sales do nothing.
     */
    public static void sellRandomEntries(int sales, List<? extends ShopSaleEntry> list) {
        List<ShopSaleEntry> pileOfEntries = new ArrayList<>(list);
        while (sales > 0 && pileOfEntries.size() > 0) {
            // libGDX's int random is inclusive at both ends, so size - 1 keeps the index inside
            // the list.
            int index = MathUtils.random(0, pileOfEntries.size() - 1);

            ShopSaleEntry entry = pileOfEntries.remove(index);
            entry.sale();

            sales--;
        }
    }
}
