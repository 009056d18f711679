/*
 * A BaseListScreen that is its own selection listener, so onSelect runs for every chosen entry.
 * init sorts the backing list once, in place, after the base init, and later changes stay unsorted
 * until the next init. The title strip is drawn through drawInfo with getTitleArg as its argument.
 * The special key reaches openFilter, which tabs with a filter override.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.player.DataInventory;
import com.drasavo.endcycle.player.ShopHandler;

import java.util.Collections;
import java.util.List;

/**
 * A shop tab: a list of items on offer. Selecting an item buys one through the shop handler; a
 * locked item opens the full-version dialog. Sortable lists are ordered by price (after the
 * discount) when they are set up; the special key opens the filter where a tab has one.
 */
public class ItemListScreen<T extends ListItem<?>> extends BaseListScreen<T> implements SlotCollection<T> {

    public final DataInventory inventory;
    public final ShopHandler shopHandler;
    public boolean sortable = true;
    /**
     * Whether the number of entries is drawn at the right of the title strip.
     */
    public boolean countVisible = true;

    public ItemListScreen(String title, DataInventory inventory, ShopHandler shopHandler, List<T> items, RequestQueue<T> renderer) {
        super(title, items, renderer);
        this.inventory = inventory;
        this.shopHandler = shopHandler;
        setSelectionListener(this);
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public void setCountVisible(boolean countVisible) {
        this.countVisible = countVisible;
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        if (sortable) {
            Collections.sort(objects, (a, b) -> {
                // Sorts by price minus discount, then by full name. A 100 item with 20 off (80)
                // comes before a 90 item with none, and two items at 80 go alphabetically.
                int byPrice = Integer.compare(a.getPrice() - a.getDiscount(), b.getPrice() - b.getDiscount());
                return byPrice != 0 ? byPrice : a.getFullName().compareTo(b.getFullName());
            });
        }
    }

    @Override
    public void onSelect(int i, T item) {
        // A locked item never reaches the shop handler. Otherwise exactly one unit is bought, and
        // the buy or error sound plays according to the result.
        if (item.isLocked()) {
            getScreen().addObject(new BuyFullDialog(false));
        } else if (shopHandler.buy(item, 1)) {
            playSound(Sounds.ui_item_buy);
        } else {
            playSound(Sounds.ui_error);
        }
    }

    @Override
    public boolean onSpecial() {
        return openFilter();
    }

    /**
     * Opens the tab's filter; false where the tab has none.
     */
    public boolean openFilter() {
        return false;
    }

    /**
     * The argument the title is formatted with: the number of entries.
     */
    public Object getTitleArg() {
        return getObjectCount();
    }

    public AnimatedDrawable getBackground() {
        // The titled background is used only when the list has a table name, and it also supplies
        // the insets the title and count use.
        return hasTableName() ? titledBackground : background;
    }

    public boolean hasFocus() {
        return isFocused();
    }

    /**
     * Clamps the selection to the entries after the list changed.
     */
    public void reload() {
        resetSelection();
    }

    /**
     * Moves the drawn scroll straight to its target.
     */
    public void updateView() {
        resetScrollBounds();
    }

    @Override
    public void drawTitle(DrawBatch batch, float localX, float localY, float localHeight) {
        drawInfo(batch, localX, localY, localHeight);
    }

    /**
     * Draws the title strip: the title at the left and, if shown, the number of entries at the right.
     */
    public void drawInfo(DrawBatch batch, float x, float y, float height) {
        // One builder serves both labels. The title is drawn with getTitleArg as its argument, and
        // setArgs() is called with no arguments, so the count text at the right inset is drawn
        // without the title's argument.
        LabelBuilder builder = FontDraw.lookup(batch)
            .setY(y + height - 8.5f)
            .setLength(0)
            .setFont(Fonts.FONT_WHITED);
        builder.setX(x + getBackground().getLeftInset()).setIndex(-1).setArg(getTitleArg()).draw(getTableName().get());
        if (countVisible) {
            builder.setArgs().setX(x + getWidth() - getBackground().getRightInset()).setIndex(1).draw(String.valueOf(getObjectCount()));
        }
    }
}
