/*
 * Draws the battle screen's key hints and, when the screen has a single player slot, adds the
 * single-player widgets. The constructor creates the input handler and calls setupTips, which adds
 * the default widgets and decides showHelp from whether a sole slot exists. init registers the
 * input handler and tip widgets with the screen, and dispose removes them again. Each draw picks a
 * controller and a starting height for the current layout, then stacks hints 10 units apart.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;

import java.util.ArrayList;
import java.util.List;

public class BattleTipsOverlay extends Overlay<BattleScreen> {
    public boolean saveGifEnabled = true;
    public LocalizedMessage pauseHelpMessage = KeyMessages.Tips_PauseHelp;
    public BattleOverlay inputHandler;
    public List<VocEntryGroup> tipWidgets;
    public boolean showHelp;

    public BattleTipsOverlay(BattleScreen screen) {
        super(screen);
        // Created here but only added to the screen in init and removed in dispose.
        inputHandler = new BattleOverlay(screen);
        tipWidgets = new ArrayList<>();
        setupTips();
    }

    public void setShowHelp(boolean showHelp) {
        this.showHelp = showHelp;
    }

    public void addDefaultWidgets() {
        getElements().add(new DarkOverlayActor());
        getElements().add(new ExitTip(getScreen()));
    }

    @Override
    public void dispose() {
        super.dispose();
        getScreen().removeObject(inputHandler);
        for (VocEntryGroup tipWidget : tipWidgets)
            getScreen().removeObject(tipWidget);
    }

    @Override
    public void draw(DrawBatch g, float x, float y) {
        // The base elements are drawn at the origin; the x and y passed in are not used.
        super.draw(g, 0, 0);
        BattleScreen battle = getScreen();
        Controller controller = InputManager.getController();
        float ty;
        if (battle.hasMultipleSlots()) {
            // With several slots, hints show the first player slot's controller and start at 62.
            controller = battle.getPlayerSlots().get(0).getController();
            ty = 62;
        } else if (ScreenUtils.isMobile() || GameSettings.getInstance().isMobileBattleUI()) {
            // On a mobile layout the start depends on help and orientation: 44 for portrait with
            // help, 0 for landscape with help, 10 for portrait without help, and the grid slot
            // width for landscape without help.
            ty = showHelp ? ScreenUtils.isPortrait() ? 44 : 0 : ScreenUtils.isPortrait() ? 10 : GridPattern.getSlotWidth();
        } else ty = 55;

        // draw Tips
        if (battle.getPlayerSlots().size < 3) {
            if (saveGifEnabled && FrameRecorder.instance.getFillRatio() > 0)
                KeyHintRenderer.drawKeyHint(g, controller, KeyCode.GIF, KeyMessages.Tips_SaveGif, 10, ty += 10);
            if ((battle.isState(2) || battle.isState(0)) && !battle.isStopped()) {
                if (showHelp) {
                    if (battle.canPause() || battle.isState(0))
                        KeyHintRenderer.drawKeyHint(g, controller, KeyCode.BATTLE_PAUSE, pauseHelpMessage, 10, ty += 10);
                    KeyHintRenderer.drawKeyHint(g, controller, KeyCode.BATTLE_TURN, KeyMessages.Keys_Battle_Turn, 10, ty += 10);
                    if (battle.isRunning()) {
                        // The label offers the opposite of the camera's current lock-on state.
                        LocalizedMessage cameraLock = battle.getCamera2().hasLockOn() ? KeyMessages.Keys_Battle_Lock_Off : KeyMessages.Keys_Battle_Lock_On;
                        KeyHintRenderer.drawKeyHint(g, controller, KeyCode.BATTLE_ANALYZE, cameraLock, 10, ty += 10);
                    }
                }
                // drawTips receives the height reached after the hints above.
                drawTips(g, 10, ty, 10);
            }
        }
    }

    public void drawTips(DrawBatch g, float x, float y, float xa) {

    }

    public void setupTips() {
        addDefaultWidgets();
        BattleEntry soleSlot = getScreen().getSoleSlot();
        // The assignment makes showHelp true only when a sole slot exists. Because this runs in
        // the constructor, it replaces the field's default.
        if (showHelp = soleSlot != null) {
            VocBar vocBar = new VocBar(soleSlot);
            getElements().add(vocBar);
            getElements().add(new GridPattern(soleSlot));
            getElements().add(new BattleMenu(soleSlot));
            // The entry group is kept in tipWidgets rather than the elements, because init and
            // dispose add it to and remove it from the screen.
            tipWidgets.add(new VocEntryGroup(soleSlot.getVocSelector(), vocBar.getSlots()));
        }
    }

    public List<VocEntryGroup> getTipWidgets() {
        return tipWidgets;
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        screen.addObject(inputHandler);
        for (VocEntryGroup tipWidget : tipWidgets)
            getScreen().addObject(tipWidget);
    }

    @Override
    public boolean isHidden() {
        return GameSettings.getInstance().isHideUI();
    }
}
