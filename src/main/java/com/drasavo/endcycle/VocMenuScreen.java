/*
 * Inventory menu for vocs that adds a Test tab opening a practice battle and a Shop tab opening
 * the voc shop, and saves the versus inventory whenever it is shown. Leaving goes back to the
 * screen given at construction.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.player.versus.VsVocInventory;

public class VocMenuScreen extends InventoryScreen {

    /**
     * The same global inventory the superclass receives, kept here under its versus type for pack
     * access and saving.
     */
    public VsVocInventory vsInventory = Globals.getInventory();
    public final BaseScreen returnScreen;

    public VocMenuScreen(BaseScreen returnScreen){
        super(Globals.getInventory(),Globals.getVocLibrary());
        this.returnScreen = returnScreen;
    }

    public ShopMenu createShopScreen(){
        return new ShopScreen();
    }

    public void openShop(){
        // Tabs lose focus after the switch so they do not keep taking input while the shop opens.
        switchTo(createShopScreen().setShopData(VocShopFactory.createVocShop())
                , FadeType.FADE_TO_BLACK);
        getTabs().setFocused(false);
    }

    public void openTraining(){
        BattleScreen battle = new PracticeBattleScreen(vsInventory.getPack());
        switchTo(battle
                , FadeType.FADE_TO_BLACK);
        // Set after the switch so the practice battle returns to this menu when it ends.
        battle.setNextScreen(this);
        getTabs().setFocused(false);
    }

    @Override
    public void clearPanel(LayoutContainer panel) {
        super.clearPanel(panel);
        // Both entries are added on every panel clear, after the superclass has filled the panel.
        getTabs().addEntry("Test", Drawables.icon_training.get(),null,null,null).setAction(this::openTraining)
                .setSelectable(true);
        getTabs().addEntry("Shop", Drawables.Icon_Shop.get(),null,null,null).setAction(this::openShop)
                .setSelectable(true);
    }

    @Override
    public void onShown() {
        super.onShown();
        vsInventory.save();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Restores the menu background colour when this screen is disposed.
        GameServices.background.setColor(Colors.MENU);
    }

    @Override
    public void goBack() {
        switchTo(returnScreen,FadeType.CLOSE_BOX);
    }
}
