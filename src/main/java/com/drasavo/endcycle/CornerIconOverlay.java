/*
 * Screen element that draws a corner icon near the top right of the screen and passes most
 * lifecycle work to NotificationHooks and EffectUtils.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.graphics.Drawable;

public class CornerIconOverlay implements ScreenElement {

    public Drawable icon = new Drawable(Colors.cornerIcon);

    @Override
    public void draw(DrawBatch batch, float posX, float posY) {
        // The scale is derived from a 60-unit height on every draw, so the icon keeps that height
        // even if its texture or the screen changes.
        this.icon.setScaleFromHeight(60);
        // The position is measured from the current screen width and height, 110 in from the right
        // and 10 down from the top, then moved by the element's posX and posY.
        this.icon.draw(batch, ScreenUtils.getWidth() - 110 + posX, ScreenUtils.getHeight() - 10 + posY, 0, 1);
    }

    @Override
    public boolean isHidden() {
        // Visibility follows a global ScreenUtils switch rather than any field of this element.
        return !ScreenUtils.isIconVisible();
    }

    @Override
    public void init(BaseScreen screen) {
    }

    @Override
    public void dispose() {
        NotificationHooks.dispose(this);
    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }

    @Override
    public byte getLayer() {
        return 6;
    }

    @Override
    public String getName() {
        return NotificationHooks.getName(this);
    }

    @Override
    public void hide(BaseScreen screen) {
        NotificationHooks.hide(this, screen);
    }

    @Override
    public boolean remove() {
        return NotificationHooks.isPersistent(this);
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        NotificationHooks.resize(this, orientation, width, height);
    }

    @Override
    public void show(BaseScreen screen) {
        NotificationHooks.show(this, screen);
    }

    @Override
    public void update(float delta) {
        // Per-frame work is handed to EffectUtils with this element and the frame delta.
        EffectUtils.apply(this, delta);
    }

}
