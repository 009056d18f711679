/*
 * Input-grabbing overlay: init makes it the active input listener and dispose releases it. Key
 * presses and touches move the highlighted pack button or end the overlay, calling the subclass's
 * confirm on a select, and every ending sets removed, which remove() reports. draw shows the
 * controller's entry at the chosen slot of the highlighted button.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.player.VocInventory;

import java.util.List;

/**
 * Overlay over the pack's role packs for placing one VOC: left and right choose the role pack,
 * select confirms (what that does is the subclass's), cancel closes. The VOC goes to its own slot,
 * where the controller shows it while choosing.
 */
public abstract class VocMenuBase extends BaseScreenObject implements InputListener {
    public final VocsPanel owner;
    public final VocEntry entry;
    public final Controller controller = new Controller();
    /**
     * The highlighted pack button, changed by moveButton and by touches; draw positions the VOC
     * against it.
     */
    public VocPackButton button;
    /**
     * Set by cancel, confirm, touch release and dispose; never cleared.
     */
    public boolean removed;

    /**
     * The VOC shown in the chosen slot while choosing.
     */
    public static class Controller {
        public Voc voc;
        public VocEntry entry;

        /**
         * Both fields are set together, and draw checks only entry.
         */
        public void select(Voc voc, VocEntry entry) {
            this.voc = voc;
            this.entry = entry;
        }

        public void reset() {
            select(null, null);
        }
    }

    public VocMenuBase(VocsPanel owner, VocPackButton button, VocEntry entry) {
        this.owner = owner;
        this.button = button;
        this.entry = entry;
    }

    /**
     * Runs before removed is set, with button already on the chosen pack.
     */
    public abstract void confirm();

    public BaseListScreen<VocEntry> getButton() {
        return button;
    }

    public VocInventory getPackStore() {
        return owner.getInventory();
    }

    /**
     * The slot the VOC goes to.
     */
    public int getVoc() {
        // Returns the entry's slot index, which draw turns into column and row offsets.
        return entry.getSlot();
    }

    public VocEntry getEntry() {
        return entry;
    }

    public BaseListScreen<VocEntry> getMenu() {
        return owner.getEntryMenu();
    }

    public Controller getController() {
        return controller;
    }

    public void moveButton(int direction) {
        List<VocPackButton> buttons = owner.getPackMenu().getButtons();
        int index = buttons.indexOf(button);
        // Steps outward in the given direction, wrapping, until it finds a visible button; the
        // double modulo keeps negative sums in range, e.g. index 0, direction -1 and 4 buttons
        // give ((-1 % 4) + 4) % 4 = 3. If every button is hidden the selection stays as is.
        for (int i = 1; i <= buttons.size(); i++) {
            VocPackButton next = buttons.get(((index + direction * i) % buttons.size() + buttons.size()) % buttons.size());
            if (!next.isHidden()) {
                button = next;
                break;
            }
        }
        // The sound plays even when no other button was found.
        playSound(Sounds.ui_navigate);
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // Paired with removeActiveListener in dispose.
        InputManager.activateListener(this);
    }

    @Override
    public void dispose() {
        InputManager.removeActiveListener(this);
        removed = true;
    }

    @Override
    public boolean remove() {
        return removed;
    }

    @Override
    public byte getLayer() {
        return 15;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if (controller.entry != null) {
            // Drawn only while the controller holds an entry; the same bounce offsets both x and
            // y, moving it diagonally.
            float bounce = Interpolations.triangleLerpFull(4.0F, 10.0F);
            VocRenderer.drawVoc(batch, controller.entry, false, button.getAbsoluteX() + button.getColumnX(getVoc()) + bounce,
                    button.getAbsoluteY() + button.getRowY(getVoc()) + bounce, -1);
        }
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Only presses act; releases and unlisted keys do nothing but are still consumed.
        if (event.isPressed()) {
            if (event.matchesKey(KeyCode.MENU_CANCEL)) {
                removed = true;
                playSound(Sounds.ui_cancel);
            } else if (event.matchesKey(KeyCode.MENU_SELECT)) {
                confirm();
                removed = true;
                playSound(Sounds.ui_vocs_voc_set);
            } else if (event.matchesKey(KeyCode.MENU_LEFT)) {
                moveButton(-1);
            } else if (event.matchesKey(KeyCode.MENU_RIGHT)) {
                moveButton(1);
            }
        }
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        // A touch on a visible pack button selects it, and releasing there confirms; a release
        // anywhere else cancels. Every touch is reported as handled.
        for (VocPackButton each : owner.getPackMenu().getButtons()) {
            if (!each.isHidden() && each.containsPoint(event.x, event.y)) {
                button = each;
                if (event.isReleased()) {
                    confirm();
                    removed = true;
                    playSound(Sounds.ui_vocs_voc_set);
                }
                return true;
            }
        }
        if (event.isReleased()) {
            removed = true;
            playSound(Sounds.ui_cancel);
        }
        return true;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Keyboard, priority and controller callbacks all forward to NullInputHandler with this
        // overlay.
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
    public void controllerConnected(com.badlogic.gdx.controllers.Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public void controllerDisconnected(com.badlogic.gdx.controllers.Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }
}
