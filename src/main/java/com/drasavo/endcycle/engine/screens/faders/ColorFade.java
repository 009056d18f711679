/*
 * Fades through a solid colour using one cover value: it rises from 0 to 1 over the current
 * screen, the screens switch at 1, and it falls back to 0 over the next screen. start resets the
 * value and the phase. isDone is true only after the falling phase ends.
 */
package com.drasavo.endcycle.engine.screens.faders;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.DelegatingWidget;
import com.drasavo.endcycle.DrawBatch;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Fades the current screen out to a colour, switches screens while fully covered, then fades the
 * next screen in from that colour.
 */
public class ColorFade extends DelegatingWidget
{
    public final Color color;
    public final BoundedFloat cover;
    public boolean opening;

    /**
     * @param speed cover change per second; each half of the fade takes 1 / speed seconds.
     */
    public ColorFade(Color color, float speed)
    {
        // Copied, so later changes to the caller's Color leave this fade unchanged.
        this.color = new Color(color);
        // Both halves use this speed; e.g. a speed of 3 gives about 0.33 s per half.
        this.cover = new BoundedFloat(0, 1, speed);
    }

    @Override
    public void start()
    {
        cover.toMin();
        opening = false;
    }

    @Override
    public void update(float delta)
    {
        if (!opening)
        {
            updateCurrent(delta);
            if (!cover.increase(delta))
            {
                // Fully covered: the next screen is prepared and the current one left.
                show();
                hide();
                opening = true;
            }
        }
        else
        {
            // Only the next screen is updated in this phase; the current one was hidden at the
            // switch.
            updateNext(delta);
            cover.decrease(delta);
        }
    }

    @Override
    public void render(DrawBatch batch)
    {
        if (opening)
        {
            drawNext(batch);
        }
        else
        {
            drawCurrent(batch);
        }
        // Drawn in both phases with cover as alpha; e.g. at 0.5 the colour lies over the screen at
        // half strength.
        batch.fillScreen(color.r, color.g, color.b, cover.getVal());
    }

    @Override
    public boolean isDone()
    {
        // cover is also at 0 right after start, so the phase flag is needed to tell the two ends
        // apart.
        return opening && cover.atMin();
    }
}
