package com.drasavo.endcycle;

/**
 * Base of the faders a {@link FadeTransition} runs: the transition attaches itself, calls start
 * when shown, then update and render each frame until isDone, and reset when hidden. The helpers
 * below advance and draw the transition's two screens; show and hide switch them at the midpoint.
 */
public abstract class DelegatingWidget {

    public FadeTransition component;
    
    public void attach(FadeTransition component) {
        this.component = component;
    }

    /**
     * Leaves the source screen (its onShown), once it is no longer drawn. The faders call show,
     * then hide, so a screen that restarts into itself is torn down before it is set up again.
     */
    public void show() {
        component.hideFromScreen();
    }

    public void updateCurrent(float delta) {
        component.advanceFrom(delta);
    }

    public void updateNext(float delta) {
        component.advanceTo(delta);
    }

    /**
     * Prepares the target screen (its onDispose), at the moment it starts to be drawn.
     */
    public void hide() {
        component.finishToScreen();
    }
    
    public void drawAt(DrawBatch base, float x, float y) {
        component.renderTo(base, x, y);
    }

    public void drawNext(DrawBatch batch) {
        component.renderTo(batch);
    }

    public void drawCurrent(DrawBatch batch) {
        component.renderFrom(batch);
    }

    /**
     * Releases what the fade holds once its transition is hidden; nothing by default.
     */
    public void reset() {
    }
    
    public abstract void start();
    
    public abstract void update(float delta);
    
    public abstract void render(DrawBatch base);
    
    public abstract boolean isDone();
}
