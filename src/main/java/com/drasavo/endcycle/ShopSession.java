/*
 * Screen element that queues loot and, when initialized on a screen, hands the queued items to the
 * shop handler and saves inventory and progress. The handler is read from Globals once, at
 * construction. All other interface methods are routed to NotificationHooks, except update, which
 * goes through EffectUtils.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.player.ShopHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class ShopSession implements ScreenElement {

    public ShopHandler shopHandler = Globals.getShop();
    public final List<Loot> pendingItems = new ArrayList<>();

    /**
     * Null items are dropped, so the queue holds only non-null loot.
     */
    public void addPendingItem(Loot item) {
        if (item != null) {
            pendingItems.add(item);
        }
    }

    @Override
    public void init(BaseScreen currentScreen) {
        // Without a shop handler the queue is neither delivered nor saved, and in neither case is
        // the list cleared here.
        if (this.shopHandler != null) {
            for (Loot pendingItem : pendingItems) {
                shopHandler.add(pendingItem);
            }
            // Saving runs after every queued item has been added, even when the queue is empty.
            Globals.getInventory().save();
            Globals.getProgress().save();
        }
    }

    public boolean hasPendingItems() {
        return !pendingItems.isEmpty();
    }

    @Override
    public void dispose() {
        NotificationHooks.dispose(this);
    }

    @Override
    public void draw(DrawBatch canvas, float gameOffsetX, float gameOffsetY) {
        NotificationHooks.draw(this, canvas, gameOffsetX, gameOffsetY);
    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }

    @Override
    public byte getLayer() {
        return NotificationHooks.getLayer(this);
    }

    @Override
    public String getName() {
        return NotificationHooks.getName(this);
    }

    @Override
    public void hide(BaseScreen currentScreen) {
        NotificationHooks.hide(this, currentScreen);
    }

    @Override
    public boolean isHidden() {
        return NotificationHooks.isHidden(this);
    }

    @Override
    public boolean remove() {
        return NotificationHooks.isPersistent(this);
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        NotificationHooks.resize(this, orientation, width, height);
    }

    @Override
    public void show(BaseScreen currentScreen) {
        NotificationHooks.show(this, currentScreen);
    }

    @Override
    public void update(float deltaTime) {
        EffectUtils.apply(this, deltaTime);
    }
}
