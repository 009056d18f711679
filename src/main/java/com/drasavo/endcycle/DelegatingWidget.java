package com.drasavo.endcycle;

/**
 * Forwards shared lifecycle calls to a FadeTransition, which must be set before any of them are
 * used.
 */
public abstract class DelegatingWidget {

    public FadeTransition component;
    
    public void setComponent(FadeTransition component) {
        this.component = component;
    }

    public void show() {
        component.show();
    }

    public void update(float delta) {
        component.update(delta);
    }

    public void hide() {
        component.hide();
    }
    
    public void render(DrawBatch base, float x, float y) {
        component.render(base, x, y);
    }
    
    public void setOpacity(float transitionValue) {
        component.setOpacity(transitionValue);
    }

    public void renderOverlay(DrawBatch batch) {
        component.renderOverlay(batch);
    }

    public void renderBase(DrawBatch batch) {
        component.renderBase(batch);
    }
    
    public abstract void layout();
    
    public abstract void tick(float delta);
    
    public abstract void draw(DrawBatch base);
    
    public abstract boolean isDone();
    
    public abstract void dispose();
}
