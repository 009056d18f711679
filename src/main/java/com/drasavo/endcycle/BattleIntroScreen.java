/*
 * Pre-battle screen that shows a solid background and a stage-select view and reacts to menu keys.
 * Cancel fades back to the multiplayer screen passed in at construction. Select builds battle data
 * from the panel chosen in the stage-select view and the multiplayer screen's player slots. It
 * then fades to white into a new Game that keeps a reference to that same multiplayer screen.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.battle.BattleData;

public class BattleIntroScreen extends BaseScreen {

    public LocalMultiplayerScreen stage;
    public StageSelectScreen      battleView;

    public BattleIntroScreen(LocalMultiplayerScreen stage) {
        this.stage = stage;
        
        addObject(new SolidBackground(new Color(ColorScheme.getBackground())));
        
        addObject(battleView = new StageSelectScreen());
    }

    @Override
    public void onDispose() {
        // Registered here, as the screen is entered, and unregistered in onShown, as it is left,
        // in reverse order.
        InputManager.addListener(battleView);
        InputManager.addListener(this);
    }
    
    @Override
    public void onShown() {
        InputManager.removeListener(this);
        InputManager.removeListener(battleView);
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Only presses are acted on, and the method returns false on every path, even after it has
        // started a screen switch.
        if (event.isPressed()) {
            if (event.matchesKey(KeyCode.MENU_CANCEL)) {
                switchTo(stage, FadeType.FADE_TO_NEXT);
            } else if (event.matchesKey(KeyCode.MENU_SELECT)) {
                start();
            }
        }
        return false;
    }
    
    public void start() {
        // The battle data is built at the moment of selection, so it uses whichever panel is
        // selected at that point.
        BattleData data = BattleDataBuilder.build(getBattleState(), getEnemies());
        
        switchTo(new Game(stage, data), FadeType.FADE_TO_WHITE);
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        return false;
    }

    public PlayerSlot[] getEnemies() {
        return stage.getSlots();
    }

    public BattleFieldPreview getBattleState() {
        return battleView.getSelectedPanel();
    }

}
