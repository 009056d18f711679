/*
 * Base for battle rules. init stores the screen as the battle and subscribes to its events, and
 * dispose unsubscribes. Between the two, handle receives every event. Every ScreenElement method
 * has a no-op or fixed default and the element draws nothing, so subclasses override only the
 * hooks they need.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;

/**
 * The rules of a battle: a screen element that listens to the battle's events from init until it
 * is disposed, and tells the battle whether to restart, whether to give loot and what to say on a
 * loss. Sent whole to online peers, so the battle reference is transient.
 */
public abstract class BattleGameMode implements ScreenElement, EventHandler {
    public transient BattleScreen battle;

    @Override
    public void init(BaseScreen screen) {
        // The screen must be a BattleScreen, or the cast throws.
        battle = (BattleScreen) screen;
        battle.addListener(this);
    }

    @Override
    public void dispose() {
        // Null when init never ran on this instance.
        if (battle != null) {
            battle.removeListener(this);
        }
    }

    @Override
    public void handle(GameEvent event) {
    }

    /**
     * Called when the battle starts.
     */
    public void start() {
    }

    /**
     * Called when the battle is left.
     */
    public void finish() {
    }

    /**
     * Whether the battle starts again instead of being left once it ends.
     */
    public boolean isRestart() {
        // By default the battle is left once it ends.
        return false;
    }

    /**
     * Whether the loot of the battle is shown and given once it ends.
     */
    public boolean loot() {
        // By default loot is given.
        return true;
    }

    public LocalizedMessage getLoseMessage() {
        // The same loss text is used unless a mode overrides this.
        return MenuMessages.Battle_Lose;
    }

    /**
     * The name a replay of the battle is saved under.
     */
    public String getBattleName(String name) {
        // The default keeps the given name unchanged.
        return name;
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
    }

    @Override
    public void resize(Input.Orientation orientation, int w, int h) {
    }

    @Override
    public void show(BaseScreen screen) {
    }

    @Override
    public void hide(BaseScreen screen) {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public byte getLayer() {
        return 0;
    }

    @Override
    public float getComparisonKey() {
        return 0;
    }

    @Override
    public boolean remove() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }
}
