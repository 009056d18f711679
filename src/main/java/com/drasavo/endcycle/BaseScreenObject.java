package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.events.EventType;

/// Partial-implementation for [ScreenElement]s.
public abstract class BaseScreenObject implements ScreenElement {
    /**
     * The screen is set by init, show or setScreen. Several helpers below use it without a null
     * check.
     */
    public BaseScreen screen;
    public boolean showing;

    @Override
    public void dispose() {
        NotificationHooks.dispose(this);
    }

    public BaseScreen getScreen() {
        return screen;
    }

    public <T extends BaseScreen> T getScreenAs(Class<T> type) {
        if (type.isAssignableFrom(screen.getClass())) {
            return type.cast(screen);
        }

        return null;
    }

    @Override
    public void draw(DrawBatch batch, float parentAlpha, float parentColor) {
        NotificationHooks.draw(this, batch, parentAlpha, parentColor);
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
    public void hide(BaseScreen screen) {
        showing = false;
    }

    @Override
    public void init(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean isHidden() {
        return NotificationHooks.isHidden(this);
    }

    public boolean isShowing() {
        return showing;
    }

    public void playSound(SoundInfo sound) {
        screen.playSound(sound);
    }

    /**
     * Returns whatever NotificationHooks.isPersistent reports for this element.
     */
    @Override
    public boolean remove() {
        return NotificationHooks.isPersistent(this);
    }

    /**
     * Does nothing when the element was never attached to a screen.
     */
    public void removeObject() {
        BaseScreen screen = this.screen;
        if (screen != null) {
            screen.removeObject(this);
        }
    }

    public void setScreen(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        NotificationHooks.resize(this, orientation, width, height);
    }

    @Override
    public void show(BaseScreen screen) {
        this.screen = screen;
        showing = true;
    }

    public void triggerEvent(EventType event, Object origin, Object... args) {
        screen.post(event, origin, args);
    }

    @Override
    public void update(float deltaTime) {
        EffectUtils.apply(this, deltaTime);
    }

    /**
     * Plays a {@code Sounds} entry.
     *
     * @param sound the sound to play
     */
    public void playSound(Sounds sound) {
        screen.playSound(sound);
    }

    /**
     * Dispatches a {@code GameEvent} to the screen.
     *
     * @param event the event to dispatch
     */
    public void triggerEvent(GameEvent event) {
        screen.dispatch(event);
    }

    /**
     * Plays a sound using the provided {@code SoundInfo}.
     *
     * @param info the sound info to play
     */
    public void playSound(float pitch, float volume, SoundInfo info) {
        screen.playSound(pitch, volume, info);
    }
}
