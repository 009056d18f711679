/*
 * Shop menu backed by the global inventory, vocabulary library and shop. show adds a restock
 * countdown only while time is left, and hide saves the inventory and removes that countdown.
 */
package com.drasavo.endcycle;

public class ShopScreen extends ShopMenu {

    public RestockCountdown continueScreen;

    public ShopScreen() {
        super(Globals.getInventory(), Globals.getInventory(), Globals.getVocLibrary(), Globals.getShop());
    }

    @Override
    public void hide() {
        super.hide();

        Globals.getInventory().save();
        removeObject(continueScreen);
    }

    @Override
    public void show() {
        super.show();

        ShopState items = getShopContent();
        if(items.getTimeLeft() > 0.0) {
            continueScreen = new RestockCountdown(getShopContent());
            addObject(continueScreen);
        }
    }
}
