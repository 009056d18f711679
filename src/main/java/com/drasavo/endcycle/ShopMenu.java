/*
 * Builds a tabbed shop screen from shop data. setShopData wraps the data in a ShopState.
 * clearPanel then creates a tab for each non-empty category (packs, sale, VOCs, styles), along
 * with a sidebar to switch between them and an info overlay. Each update shows the selected entry
 * of the first visible tab in the overlay. resize lays out the tabs and overlay for wide or narrow
 * screens and scrolls each tab back to its selection. setShopData must come before clearPanel, and
 * clearPanel before update or resize, because they read shopContent and infoPanel.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.shops.data.ShopData;
import com.drasavo.endcycle.player.DataInventory;
import com.drasavo.endcycle.player.ShopHandler;
import com.drasavo.endcycle.player.VocInventory;
import com.drasavo.endcycle.player.VocLibrary;

import java.util.ArrayList;
import java.util.List;

public class ShopMenu extends MenuScreen3 {

    /**
     * Copied at each build, so the sidebar never holds this shared instance.
     */
    private static final Color DEFAULT_COLOR = new Color(0.4f, 0.7f, 1f, 1f);

    public final DataInventory inventory;
    public final VocInventory vocInventory;
    public final VocLibrary vocLibrary;
    public final ShopHandler shopHandler;

    /**
     * Null until setShopData runs; clearPanel dereferences it.
     */
    public ShopState shopContent;

    /**
     * A tab field stays null when its category has no entries, so every use below checks for null
     * first.
     */
    public SidebarMenu tabBar;
    public OnSaleList saleTab;
    public VocOrderScreen vocsTab;
    public StyleShopList stylesTab;
    public StarterPackMenu packsTab;

    public InfoOverlay infoPanel;

    public ShopMenu(
            DataInventory inventory,
            VocInventory vocInventory,
            VocLibrary vocLibrary,
            ShopHandler shopHandler
    ) {
        super("", Color.SKY);
        this.inventory = inventory;
        this.vocInventory = vocInventory;
        this.vocLibrary = vocLibrary;
        this.shopHandler = shopHandler;
    }

    public ShopState getShopContent() {
        return this.shopContent;
    }

    /**
     * Checks tabs in the order sale, VOCs, styles, packs, which differs from the sidebar order,
     * and returns the selected object of the first one not hidden, or null if none is shown.
     */
    public ListItem<?> getActiveTab() {
        if (this.saleTab != null && !this.saleTab.isHidden()) {
            return this.saleTab.getSelectedObject();
        }
        if (this.vocsTab != null && !this.vocsTab.isHidden()) {
            return this.vocsTab.getSelectedObject();
        }
        if (this.stylesTab != null && !this.stylesTab.isHidden()) {
            return this.stylesTab.getSelectedObject();
        }
        if (this.packsTab != null && !this.packsTab.isHidden()) {
            return this.packsTab.getSelectedObject();
        }
        return null;
    }

    public ShopMenu setShopData(ShopData shopData) {
        // Also puts the shop's name on the close button, and returns this so calls can be chained.
        this.getCloseButton().setTableName(shopData.getName());

        this.shopContent = new ShopState(
                this.shopHandler,
                this.vocInventory,
                shopData
        );
        return this;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The overlay is refreshed every frame and may receive null when no tab is visible.
        this.infoPanel.setSelected(this.getActiveTab());

    }

    @Override
    public void scrollPanel(float speedX, float speedY) {
        if (ScreenUtils.isWide()) {
            // The speeds are offset before being passed up; in narrow mode a speed of (0, 0)
            // becomes (-4, -76).
            super.scrollPanel(speedX - 50, speedY);
        } else {
            super.scrollPanel(speedX - 4f, speedY - 76f);
        }
    }

    @Override
    public void hideMenu() {
        super.hideMenu();
        // The sidebar only takes input while the menu is shown, and it is re-registered in
        // showMenu.
        InputManager.removeActiveListener(this.tabBar);
    }

    @Override
    public void showMenu() {
        super.showMenu();
        InputManager.activateListener(this.tabBar);
    }

    @Override
    public void clearPanel(LayoutContainer panel) {
        // Only entries with a sale (an amount off the price) go to the sale tab.
        final List<ListItem<?>> onSale = new ArrayList<>();
        for (ListItem<?> li : this.shopContent.getEntries()) {
            // Entries with a zero or negative discount are left out, and with no entries on sale
            // the Sale tab is never created.
            if (li.getDiscount() > 0) {
                onSale.add(li);
            }
        }

        this.tabBar = new SidebarMenu(this.getMenu(), ColorScheme.sidebar);

        final Color color = new Color(ShopMenu.DEFAULT_COLOR);

        if (!this.shopContent.getPacks().isEmpty()) {
            this.packsTab = new StarterPackMenu(this.shopContent.getPacks(), inventory, shopHandler);
            panel.addChild(this.packsTab);
            // Only the packs tab is pinned on the panel.
            panel.setPinned(this.packsTab);
            this.tabBar.addEntry("Packs", Drawables.Icon_Bag.get(), color, this.packsTab, this.packsTab);
        }

        if (onSale.size() > 0) {
            this.saleTab = new OnSaleList(onSale, this.vocLibrary, this.inventory, this.shopHandler);
            panel.addChild(this.saleTab);
            this.tabBar.addEntry("Sale", Drawables.Icon_Shop.get(), color, this.saleTab, this.saleTab);
        }

        if (!this.shopContent.getVocs().isEmpty()) {
            this.vocsTab = new VocOrderScreen(this.shopContent.getVocs(), this.vocLibrary, this.inventory, this.shopHandler);
            panel.addChild(this.vocsTab);
            this.tabBar.addEntry("VOCs", Drawables.Icon_Voc.get(), color, this.vocsTab, this.vocsTab);
        }

        if (!this.shopContent.getStyles().isEmpty()) {
            this.stylesTab = new StyleShopList(this.shopContent.getStyles(), this.inventory, this.shopHandler);
            panel.addChild(this.stylesTab);
            this.tabBar.addEntry("Styles", Drawables.Icon_Voc.get(), color, this.stylesTab, this.stylesTab);
        }

        this.infoPanel = new InfoOverlay(this.inventory);
        this.addObject(this.infoPanel);

        this.tabBar.setLayer((byte) 4);
        this.addObject(this.tabBar);

        panel.setLayer((byte) 3);

    }

    @Override
    public void setupMenu(Layout layout) {
        // All four slots are passed, including null ones for categories that had no tab.
        layout.setElements(
                this.packsTab,
                this.saleTab,
                this.vocsTab,
                this.stylesTab
        );
    }

    @Override
    public void resize(Input.Orientation orientation, int newWidth, int newHeight) {
        super.resize(orientation, newWidth, newHeight);

        // In wide mode each tab fits whole cells into the width less 180 and takes the height less
        // 70, and the 125 by 170 overlay sits 10 from the right edge, centred vertically with 26
        // taken off the height.
        if (ScreenUtils.isWide()) {
            // For an 800 by 480 wide screen, each tab fits into 620 by 410, and the overlay lands
            // at x = 665 and y = (480 - 196) / 2 = 142.
            if (this.saleTab != null) {
                this.saleTab.setWidth(200);
                this.saleTab.fitSize(newWidth - 180, newHeight - 70, false, true);
            }

            if (this.vocsTab != null) {
                this.vocsTab.setWidth(200);
                this.vocsTab.fitSize(newWidth - 180, newHeight - 70, false, true);
            }

            if (this.stylesTab != null) {
                this.stylesTab.setWidth(200);
                this.stylesTab.fitSize(newWidth - 180, newHeight - 70, false, true);
            }

            if (this.packsTab != null) {
                this.packsTab.setWidth(200);
                this.packsTab.fitSize(newWidth - 180, newHeight - 70, false, true);
            }

            this.infoPanel.setBounds(
                    newWidth -125 - 10,
                    (newHeight - 170 - 26) * 0.5f,
                    125,
                    170
            );
        } else {
            // In narrow mode the overlay spans the width less 20 and is centred, then shifted 4
            // left. It is 150 tall with its y 160 below the screen height, which is read from
            // ScreenUtils rather than newHeight. At a width of 360 it is 340 wide at x = 6.
            final float panelWidth = newWidth - 20;
            this.infoPanel.setBounds(
                    (newWidth - panelWidth) * 0.5f - 4,
                    ScreenUtils.getHeight() - 150 - 10,
                    panelWidth, 150
            );

            if (this.saleTab != null) {
                // Each tab is made narrower than the panel by twice its left padding, and it fits
                // into the height less 190, so a height of 640 gives 450.
                this.saleTab.setWidth(panelWidth - 2 * this.saleTab.getPaddingLeft());
                this.saleTab.fitSize(panelWidth, (int) (newHeight - 190), false, true);
            }

            if (this.vocsTab != null) {
                this.vocsTab.setWidth(panelWidth - 2 * this.vocsTab.getPaddingLeft());
                this.vocsTab.fitSize(panelWidth, (int) (newHeight - 190), false, true);
            }

            if (this.stylesTab != null) {
                this.stylesTab.setWidth(panelWidth - 2 * this.stylesTab.getPaddingLeft());
                this.stylesTab.fitSize(panelWidth, (int) (newHeight - 190), false, true);
            }

            if (this.packsTab != null) {
                this.packsTab.setWidth(panelWidth - 2 * this.packsTab.getPaddingLeft());
                this.packsTab.fitSize(panelWidth, (int) (newHeight - 190), false, true);
            }
        }

        // After the resize, each existing tab scrolls to its raw selected index so the selection
        // stays in view.
        if (this.packsTab != null) {
            this.packsTab.scrollToIndex(this.packsTab.getSelectedIndexRaw());
        }
        if (this.saleTab != null) {
            this.saleTab.scrollToIndex(this.saleTab.getSelectedIndexRaw());
        }
        if (this.vocsTab != null) {
            this.vocsTab.scrollToIndex(this.vocsTab.getSelectedIndexRaw());
        }
        if (this.stylesTab != null) {
            this.stylesTab.scrollToIndex(this.stylesTab.getSelectedIndexRaw());
        }

        this.nudgePanel();
    }

}
