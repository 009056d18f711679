/*
 * Draws a panel for a priced item list using bounds set by setBounds, not the x and y passed to
 * draw. The lower box shows the selected item's name, description and price. The short upper box
 * shows the inventory's money and how many of the item are owned. The ScreenElement lifecycle
 * calls go to NotificationHooks, except getLayer, which is fixed at 3, and update, which goes to
 * EffectUtils.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.player.DataInventory;

public class InfoOverlay implements ScreenElement {

    public static final int TEXT_DISTANCE = 15;
    public static final int SPACE = 10;
    public static final int INFO_HEIGHT = 50;
    public final AnimatedDrawable background = Colors.panel;

    public float posX;
    public float posY;
    public float width;
    public float height;

    public final DataInventory inventory;
    public ListItem<?> selected;

    public InfoOverlay(DataInventory inventory) {
        this.inventory = inventory;
    }


    public void setSelected(ListItem<?> selected) {
        this.selected = selected;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        batch.setColor(Colors.overlayTint);
        // Example: a height of 300 gives a lower box 300 - 50 - 10 - 10 = 230 high. The 50-high
        // upper box starts 20 above it, so the two boxes and the gap fill the full height.
        float listHeight = height - INFO_HEIGHT - SPACE - SPACE;
        background.drawBox(batch, posX, posY, width, listHeight);
        background.drawBox(batch, posX, posY + listHeight + SPACE + SPACE, width, INFO_HEIGHT);
        LabelBuilder label = FontDraw.lookup(batch).setX(posX + SPACE).setIndex(-1).setLength(1).setFont(Fonts.FONT_WHITED).setWidth(width - SPACE - SPACE);
        // Money and the owned count go in the upper box. They start one SPACE below the top edge
        // and step down TEXT_DISTANCE per line.
        label.setY(posY + height - SPACE).setLength(1).draw("Money: $" + inventory.getMoney());
        if (selected != null) {
            // A negative amount means no inventory line is drawn for this item.
            if (selected.getAmount() >= 0) {
                label.translateY(-TEXT_DISTANCE).draw("In Inventory: " + selected.getAmount());
            }
            label.setIndex(-1).setLength(1);
            // The name and description start one SPACE below the top of the lower box, and the
            // price goes one SPACE above its bottom.
            label.setY(posY + listHeight - SPACE).setTint(Color.ORANGE).draw(selected.getFullName());
            label.translateY(-TEXT_DISTANCE).setTint(Color.WHITE).draw(selected.getDescription());
            // The shown price has the discount subtracted: a price of 500 with a discount of 100
            // shows "Price: 400$".
            String price = "Price: " + (selected.getPrice() - selected.getDiscount()) + "$";
            label.setY(posY + SPACE).setLength(-1).setTint(Color.ORANGE).draw(price);
        }
    }

    public void setBounds(float x, float y, float width, float height) {
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void dispose() {
        NotificationHooks.dispose(this);
    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }

    @Override
    public byte getLayer() {
        return 3;
    }

    @Override
    public String getName() {
        return NotificationHooks.getName(this);
    }

    @Override
    public void hide(BaseScreen transition) {
        NotificationHooks.hide(this, transition);
    }

    @Override
    public void init(BaseScreen transition) {
        NotificationHooks.init(this, transition);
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
    public void resize(Input.Orientation mode, int width, int height) {
        NotificationHooks.resize(this, mode, width, height);
    }

    @Override
    public void show(BaseScreen transition) {
        NotificationHooks.show(this, transition);
    }

    @Override
    public void update(float deltaTime) {
        EffectUtils.apply(this, deltaTime);
    }
}
