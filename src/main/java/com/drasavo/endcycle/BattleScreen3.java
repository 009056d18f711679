/*
 * Pause window over a running battle. It builds a pause menu whose close action closes this
 * window, lays the menu out for the current orientation, and slides it into place as the
 * transition progresses. Closing the window resumes the battle, and the battle pause key also
 * counts as a close input.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.input.KeyCode;

public class BattleScreen3 extends BaseWindow {
    public final BattleScreen battle;
    public final PauseMenuScreen menu;

    public BattleScreen3(BattleScreen battleScreen) {
        battle = battleScreen;
        setTransitionSpeed(10.0F);
        menu = createMenu(battle);
        menu.layoutButtons();
        menu.onReset();
        updateMenuLayout();
        setContent(menu);
        setFocus(menu.getResumeButton());
    }

    /**
     * In portrait the menu is attached to the bottom-right side; otherwise its attachments are
     * reset. resize calls this again, so turning the device changes the layout.
     */
    public void updateMenuLayout() {
        boolean vertical = ScreenMetrics.isPortrait();
        ActorBuilder menuBuilder = ActorBuilder.wrap(menu);
        if (vertical)
            menuBuilder.attachSide(Alignment.BOTTOM_RIGHT, 0);
        else
            menuBuilder.resetAll();
    }

    public PauseMenuScreen createMenu(BattleScreen battleScreen) {
        return new PauseMenuScreen(battleScreen, this::close);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        boolean vertical = ScreenMetrics.isPortrait();
        // The slide offset shrinks to zero as progress reaches 1. For example, a width of 400 at
        // progress 0.25 gives a 300 offset. The offset is horizontal in portrait and vertical
        // otherwise.
        float xSlide = 0, ySlide = 0;
        if (vertical)
            xSlide = getBounds().getWidth() * (1 - getTransitionProgress());
        else
            ySlide = getBounds().getHeight() * (1 - getTransitionProgress());
        super.drawContents(batch, xSlide, ySlide);
    }

    public BattleScreen getBattle() {
        return battle;
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        super.resize(orientation, width, height);
        updateMenuLayout();
    }

    @Override
    public void close() {
        super.close();
        // The window is closed before the battle resumes, through super.close followed by
        // resumeFromPause.
        battle.resumeFromPause();
    }

    @Override
    public boolean isCloseInput(InputEvent inputEvent) {
        return super.isCloseInput(inputEvent) || inputEvent.matchesKey(KeyCode.BATTLE_PAUSE);
    }
}
