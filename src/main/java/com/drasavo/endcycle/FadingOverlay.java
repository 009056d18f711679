/*
 * Screen transition in three phases. First the current view fades to black. Then the next view is
 * drawn behind two black bars at the top and bottom edges, which shrink away. Finally the result
 * is drawn plainly. start must run first: it sizes the bars to the screen and resets both timers.
 * update moves phase from CLOSING to OPENING to DONE, and render picks what to draw from the same
 * phase field.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class FadingOverlay extends DelegatingWidget {


    public static final int CLOSING = 0;
    public static final int DONE = 2;
    public static final int OPENING = 1;
    public int phase;
    public final VocBackground2 overlay = new VocBackground2();
    public BoundedFloat slide = new BoundedFloat(0, 1.1f, 6f);
    public BoundedFloat fade = new BoundedFloat(0, 1f, 8f);

    public FadingOverlay() {

    }

    @Override
    public void update(float deltaTime) {
        if (phase == CLOSING) {
            updateCurrent(deltaTime);
            // The phase changes once fade reports it can no longer increase, which means the
            // screen is fully black.
            if (!fade.increase(deltaTime)) {
                phase = OPENING;
            }
        } else if (phase == OPENING) {
            // On the first OPENING update fade is still at its maximum, so the show/hide switch
            // runs once. Resetting fade to its minimum keeps the switch from running again.
            if (fade.atMax()) {
                show();
                hide();
                fade.toMin();
            }
            updateNext(deltaTime);
            // The transition ends once slide can no longer decrease. finish also resets both
            // timers.
            if (!slide.decrease(deltaTime)) {
                finish();
            }
        }
    }

    @Override
    public boolean isDone() {
        return phase == DONE;
    }

    @Override
    public void start() {
        this.overlay.setWidth(ScreenMetrics.getWidth());
        overlay.setColor(Color.BLACK);
        this.phase = CLOSING;
        fade.toMin();
        this.slide.toMax();
    }

    @Override
    public void render(DrawBatch batch) {
        if (phase == CLOSING) {
            drawCurrent(batch);
            batch.drawFade(fade.getVal());
        } else if (phase == OPENING) {
            drawNext(batch);
            // Each bar is slide × 52% of the screen height. At the starting slide of 1.1 each bar
            // is 57.2%, so together they cover 114% and overlap. They shrink as slide falls toward
            // its minimum of 0.
            overlay.setHeight(slide.getVal() * ScreenMetrics.getHeight() * 0.52f);
            // The top bar is placed so its upper edge sits one unit above the screen height.
            overlay.draw(batch, 0, ScreenMetrics.getHeight() + 1 - overlay.getHeight());
            overlay.draw(batch, 0, 0);
        } else {
            drawAt(batch, 0, 0);
        }
    }


    public void finish() {
        slide.toMin();
        phase = DONE;
        fade.toMin();
    }

}
