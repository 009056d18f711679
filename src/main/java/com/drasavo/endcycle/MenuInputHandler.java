/*
 * Handles one player's gamepad input on the local multiplayer join screen. It moves that player's
 * slot through three stages: choosing a character, choosing a voc pack with the voc menu open, and
 * being team selected, or ready. Left and right change the choice at the current stage. Select
 * moves one stage forward and cancel moves one stage back. Any change of stage asks the screen to
 * recheck whether all players are ready.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;

public class MenuInputHandler implements InputListener {

    public final LocalMultiplayerScreen screen;
    public final PlayerSlot menuState;
    public final VocPicker2 menuCursor;

    public MenuInputHandler(LocalMultiplayerScreen screen, PlayerSlot menuState) {
        this.screen = screen;
        this.menuState = menuState;
        // The picker shares the slot state, so it shows the same pack that shiftVocPack changes.
        this.menuCursor = new VocPicker2(menuState);
    }

    /**
     * The picker is added to the screen only while the voc menu is open and a pack is set.
     * MENU_SPECIAL triggers this.
     */
    public void refresh() {
        if (this.menuState.isVocOpen()) {
            if (this.menuState.getVocPack() != null) {
                screen.addObject(this.menuCursor);
            }
        }
    }

    /**
     * Returns false once the slot is team selected, because there is nothing to change at that
     * stage. That lets triggerButton report the press as not handled.
     */
    public final boolean moveSelection(int diff) {
        if (!menuState.isVocOpen()) {
            menuState.shiftCharacter(diff);
        } else if (!menuState.isTeamSelected()) {
            // The picker text is refreshed after each shift so it shows the new pack.
            menuState.shiftVocPack(diff);
            if (this.menuCursor != null) this.menuCursor.refreshText();
        } else {
            return false;
        }
        return true;
    }

    public final boolean selectItem() {
        if (!menuState.isVocOpen()) {
            menuState.setVocOpen(true);
        } else if(!menuState.isTeamSelected()){
            menuState.setTeamSelected(true);
            screen.refreshReadyState();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Each call undoes one stage. Cancelling at the first stage clears the slot's controller, and
     * after that triggerButton ignores this gamepad.
     */
    public final void cancelItem() {
        if(menuState.isTeamSelected()) {
            menuState.setTeamSelected(false);
        } else if(menuState.isVocOpen()) {
            menuState.setVocOpen(false);
        } else {
            menuState.setController((Controller) null);
        }
        screen.refreshReadyState();
    }

    @Override
    public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }

    @Override
    public boolean handlesKeycode(int keycode) {
        return NullInputHandler.consumesKeyTyped(this, keycode);
    }

    @Override
    public boolean keyDown(int keycode) {
        return NullInputHandler.consumesKey(this, keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return NullInputHandler.consumesKeyUp(this, keycode);
    }

    @Override
    public boolean addButtonTips(ButtonTips buttonTips) {
        return NullInputHandler.consumesAxis(this, buttonTips);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // This local named menuState is the event's Controller, not the PlayerSlot field. It is
        // compared by identity with the slot's own controller, so other pads' events pass through.
        Controller menuState = event.getController();
        if(menuState != null && menuState == this.menuState.getController()) {
            if(event.isPressed()) {
                // Any press from this slot's pad resets the join timer, whichever button it is.
                this.menuState.resetJoinTimer();
                if (event.matchesKey(KeyCode.MENU_LEFT)) {
                    return moveSelection(-1);
                } else if (event.matchesKey(KeyCode.MENU_RIGHT)) {
                    return moveSelection(1);
                } else if (event.matchesKey(KeyCode.MENU_SWITCH_LEFT)) {
                    this.menuState.shiftSide(-1);
                } else if (event.matchesKey(KeyCode.MENU_SWITCH_RIGHT)) {
                    this.menuState.shiftSide(1);
                } else if (event.matchesKey(KeyCode.MENU_SELECT)) {
                    return selectItem();
                } else if (event.matchesKey(KeyCode.MENU_CANCEL)) {
                    cancelItem();
                } else if (event.matchesKey(KeyCode.MENU_SPECIAL)) {
                    this.refresh();
                }
            }
            // Every event from this pad is reported as handled, including releases and unbound
            // buttons. The only exceptions are move and select at the final stage, which return
            // false above.
            return true;
        }
        return false;
    }

    @Override
    public void controllerConnected(Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }

    @Override
    public boolean triggerTouch(TouchEvent touch) {
        return false;
    }
}
