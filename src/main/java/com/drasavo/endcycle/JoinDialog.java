/*
 * A LayoutContainer with a pack picker on top and three VocPackButtons below it, one per role
 * pack, each a one-column grid of RolePack.AMOUNT cells. The picker's listener and setValue both
 * end in setPack, which keeps the picker in step and hides buttons whose role pack is missing.
 * refresh recomputes enabled state and positions from editable and interactive, which is why their
 * setters call it. While shown as a closable popup, it takes the active input listener and closes
 * on select or cancel.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.VocInventory;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a dialog but a VOC pack preview: a header naming the pack (a picker through the inventory's
 * packs when an inventory is given) over one VocPackButton per role pack with its four slots. It
 * shows the active pack (campaign, onslaught), lets player 2 pick a pack, previews recipes, and in
 * the VOCs panel holds the slots being edited.
 */
public class JoinDialog extends LayoutContainer implements InputListener {
    /**
     * Also sets the number of buttons and fixes the header width: 3 × (45 + 7) − 3 = 153.
     */
    public static final int ROLE_PACKS = 3;
    public static final float CELL_WIDTH = 45;
    public static final float CELL_HEIGHT = 15;

    public final VocInventory inventory;
    public final VocPackPicker header;
    public final List<VocPackButton> buttons = new ArrayList<>();
    public VocPack pack;
    public boolean editable;
    public boolean interactive = true;
    public boolean backgroundVisible = true;
    public boolean closeOnSelect;
    public boolean closeOnCancel;

    public JoinDialog(VocInventory inventory) {
        this(inventory, false, false);
    }

    /**
     * @param editable whether the slots can be chosen (to act on the VOCs in them)
     * @param closable whether select and cancel hide it while shown as a popup
     */
    public JoinDialog(VocInventory inventory, boolean editable, boolean closable) {
        this.inventory = inventory;
        this.editable = editable;
        this.closeOnSelect = closable;
        this.closeOnCancel = closable;
        header = new VocPackPicker(inventory);
        header.setWidth(ROLE_PACKS * (CELL_WIDTH + 7) - 3).setHeight(20);
        // Picking a pack in the header shows it at once through setPack.
        header.addListener((selector, selected) -> setPack(selected));
        addChild(header);
        for (int i = 0; i < ROLE_PACKS; i++) {
            VocPackButton button = new VocPackButton(this);
            button.setCellWidth(CELL_WIDTH).setCellHeight(CELL_HEIGHT);
            button.setGridSize(1, RolePack.AMOUNT);
            buttons.add(button);
            addChild(button);
        }
        // Without an inventory, or with no packs, nothing is shown until setPack is called.
        // refresh below repeats this step while pack is still null.
        if (inventory != null && !inventory.getPacks().isEmpty()) {
            setValue(inventory.getPackIndex());
        }
        refresh();
    }

    /**
     * Shows the pack; role packs it does not have leave their buttons hidden.
     */
    public void setPack(VocPack pack) {
        this.pack = pack;
        // A null pack is stored, but the header and buttons keep showing the previous pack.
        if (pack == null) return;
        // The check skips re-selecting a pack the header already shows, as when the call came from
        // the header's own listener.
        if (header.getValue() != pack) {
            header.setSelected(pack);
        }
        for (int i = 0; i < buttons.size(); i++) {
            VocPackButton button = buttons.get(i);
            // Button i shows role pack i of the pack. Only present role packs get setPack, so
            // hidden buttons keep whatever they showed before.
            boolean present = pack.get(i) != null;
            if (present) {
                button.setPack(pack, i);
            }
            button.setHidden(!present);
        }
    }

    /**
     * Shows the inventory's pack at the index.
     */
    public void setValue(int packIndex) {
        // Indices out of range, or a null inventory, leave the current pack unchanged.
        if (inventory != null && packIndex >= 0 && packIndex < inventory.getPacks().size()) {
            setPack(inventory.getPacks().get(packIndex));
        }
    }

    public VocPack getSelectedPack() {
        return pack;
    }

    public VocPackPicker getSelector() {
        return header;
    }

    public VocPackPicker getHeader() {
        return header;
    }

    public List<VocPackButton> getButtons() {
        return buttons;
    }

    /**
     * The element a menu focuses first: the first slots when they can be chosen, else the header.
     */
    public MenuElement getFocusElement() {
        // The buttons count as choosable only when both flags are set, matching their selectable
        // state in refresh.
        return editable && interactive ? buttons.get(0) : header;
    }

    public ThumbAnimator getVisibility() {
        return fader;
    }

    public float x() {
        return computeX();
    }

    public float y() {
        return computeY();
    }

    /**
     * The bottom edge on the screen: the origin the children are placed from (getAbsoluteY) plus
     * offsetY, the lowest child's y.
     */
    public float getY() {
        return getAbsoluteY() + offsetY;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        refresh();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        refresh();
    }

    public void setBackgroundVisible(boolean backgroundVisible) {
        this.backgroundVisible = backgroundVisible;
        setBackground(backgroundVisible ? Colors.panel : null);
    }

    public void setCloseOnSelect(boolean closeOnSelect) {
        this.closeOnSelect = closeOnSelect;
    }

    public void setCloseOnCancel(boolean closeOnCancel) {
        this.closeOnCancel = closeOnCancel;
    }

    /**
     * Shows the inventory's current pack again and lays the header over the buttons, so the
     * preview has its size before others are placed relative to it.
     */
    public void refresh() {
        if (inventory != null && pack == null && !inventory.getPacks().isEmpty()) {
            setValue(inventory.getPackIndex());
        }
        // The header picks packs only when interactive and when there is an inventory to pick
        // from.
        header.setEnabled(interactive && inventory != null);
        header.setLocalX(0).setLocalY(0);
        for (int i = 0; i < buttons.size(); i++) {
            VocPackButton button = buttons.get(i);
            button.setSelectable(editable && interactive);
            // Buttons sit in a row below the header, each 4 units after the previous one and 2
            // below the top edge. With width w, they start at 0, w + 4 and 2w + 8.
            button.setLocalX(i * (button.getWidth() + 4)).setLocalY(-button.getHeight() - 2);
        }
        onReset();
    }

    @Override
    public void show(BaseScreen screen) {
        super.show(screen);
        // Only a closable popup takes the active listener, while hide removes it in every case.
        if (closeOnSelect || closeOnCancel) {
            InputManager.activateListener(this);
        }
    }

    @Override
    public void hide(BaseScreen screen) {
        super.hide(screen);
        InputManager.removeActiveListener(this);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Input is consumed only on a press while visible, and only for a key whose closing flag
        // is set; everything else falls through with false.
        if (event.isPressed() && !isHidden()) {
            if ((closeOnSelect && event.matchesKey(KeyCode.MENU_SELECT)) || (closeOnCancel && event.matchesKey(KeyCode.MENU_CANCEL))) {
                hide(getScreen());
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // The remaining listener calls are each handed to NullInputHandler together with this
        // dialog.
        return NullInputHandler.consumesKey(this, keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return NullInputHandler.consumesKeyUp(this, keycode);
    }

    @Override
    public boolean handlesKeycode(int keycode) {
        return NullInputHandler.consumesKeyTyped(this, keycode);
    }

    @Override
    public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }

    @Override
    public boolean addButtonTips(ButtonTips tips) {
        return NullInputHandler.consumesAxis(this, tips);
    }

    @Override
    public void controllerConnected(com.badlogic.gdx.controllers.Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public void controllerDisconnected(com.badlogic.gdx.controllers.Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }
}
