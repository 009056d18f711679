/*
 * A shop list entry that sells a VOC pack. Price and sale are read from the pack data at
 * construction, the lock state comes from LockedContent, and buying adds the pack to the player's
 * VOC inventory.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.shops.data.ShopDataPack;
import com.drasavo.endcycle.player.ShopHandler;
import com.drasavo.endcycle.player.VocInventory;

public class StarterPack extends ListItem<ShopDataPack> {
  public final VocInventory vocInventory;
  public final ShopDataPack shopPack;

  public StarterPack(ShopHandler shop, VocInventory vocInventory,
                     ShopDataPack shopItemPack) {
    // The sale comes from the pack's sale value.
    super(shop, shopItemPack, shopItemPack.getData().getPrice());
    this.vocInventory = vocInventory;
    this.shopPack = shopItemPack;
    setSale(shopItemPack.getSale());
  }

  @Override
  public int getAmount() {
    // Returns -1 in place of a stock count.
    return -1;
  }

  @Override
  public boolean isLocked() {
    return LockedContent.isVocPackLocked(getItem().getData());
  }

  @Override
  public String getDescription() {
    return shopPack.getData().getShopDescription();
  }

  @Override
  public String getFullName() {
    // Appends " Pack" to the pack name, so a pack named "Fire" is listed as "Fire Pack".
    return getItem().getData().getPack().getName() + " Pack";
  }

  @Override
  public void add(int quantity) {
    // The quantity is ignored: each call adds the pack to the inventory once.
    vocInventory.addPack(getItem().getData().getPack());
  }
}
