/*
 * Flashes a white rectangle several times over a fixed time span, in world or screen coordinates,
 * then lets the screen continue. enter adds it to the screen, update advances the pulse and calls
 * proceed once it reaches its maximum, and remove reports it as finished at that point.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class PulsingRectEntity extends ScreenState implements ScreenElement{

    public final BoundedFloat pulse = new BoundedFloat(2f);
    public final boolean worldSpace;
    public final Rectangle bounds;
    public BaseScreen screen;

    public PulsingRectEntity(ActionContext action, boolean worldSpace, Rectangle bounds) {
        super(action);
        this.worldSpace = worldSpace;
        this.bounds = bounds;
    }

    @Override
    public void enter(BaseScreen transition) {
        this.screen = transition;
        transition.addObject(this);
        pulse.toMin();
    }

    @Override
    public void exit() {
        screen.removeObject(this);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if(!worldSpace){
            // Screen-space rectangles ignore the camera offset.
            x = 0f;
            y = 0f;
        }
        // triangle wave between 0 and 1, four pulses over the duration
        float a = 0.5f-((pulse.getPercentage()*4f + 0.5f)%1f);

        // At a percentage of 0 the value is 0.5 - 0.5 = 0, so the rectangle starts transparent; at
        // 0.125 it is 0.5 - 0 = 0.5, doubled to 1, fully opaque.
        a = Math.abs(a)*2f;

        batch.drawRect(bounds.x + x,bounds.y + y,bounds.width,bounds.height,1f,1f,1f,a);

    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }

    @Override
    public void init(BaseScreen screen) {
        NotificationHooks.init(this, screen);
    }

    @Override
    public byte getLayer() {
        // World-space rectangles sit on layer 9 and screen-space ones on layer 15.
        return worldSpace ? (byte) 9 : (byte) 15;
    }

    @Override
    public boolean remove() {
        return pulse.atMax();
    }

    @Override
    public void update(float v) {
        // proceed only fires on an update where increase returns true and the pulse is at its
        // maximum.
        if(pulse.increase(v) && pulse.atMax()){
            proceed(screen);
        }
    }
}
