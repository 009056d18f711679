package com.drasavo.endcycle;

import com.drasavo.endcycle.features.shops.data.ShopDataPack;
import com.drasavo.endcycle.player.ShopHandler;
import com.drasavo.endcycle.player.VocInventory;

public class StarterPack extends ListItem<ShopDataPack> {
  public final VocInventory vocInventory;
  public final ShopDataPack shopPack;

  public StarterPack(ShopHandler shop, VocInventory vocInventory,
                     ShopDataPack shopItemPack) {
    // Starting quantity comes from the pack's sale value.
    super(shop, shopItemPack, shopItemPack.getData().getPrice());
    this.vocInventory = vocInventory;
    this.shopPack = shopItemPack;
    setQuantity(shopItemPack.getSale());
  }

  @Override
  public int getPrice2() {
    return -1;
  }

  @Override
  public boolean isDiscounted() {
    // Reports the pack's lock state.
    return Unlocks.isVocPackLocked(getItem().getData());
  }

  @Override
  public String getName3() {
    return shopPack.getData().getShopDescription();
  }

  @Override
  public String getDescription3() {
    return getItem().getData().getPack().getName() + " Pack";
  }

  @Override
  public void deduct(int quantity) {
    vocInventory.addPack(getItem().getData().getPack());
  }
}
