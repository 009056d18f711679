/*
 * Runs a two-phase screen transition through the DelegatingWidget hooks. While closing, it updates
 * and draws the current screen under growing black bars. Once the bars are fully in, it switches
 * screens and draws the next one under black that fades out. start resets both values and must run
 * first.
 */
package com.drasavo.endcycle.engine.screens.faders;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.DelegatingWidget;
import com.drasavo.endcycle.DrawBatch;
import com.drasavo.endcycle.ScreenMetrics;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * The reverse of {@link com.drasavo.endcycle.FadingOverlay}: black bars slide in from the top and
 * bottom until they meet, then the next screen fades in from black.
 */
public class BoxCloseFade extends DelegatingWidget
{
    /** Bar cover from 0 to 1.1, so the bars overlap slightly in the middle when closed. */
    public final BoundedFloat slide = new BoundedFloat(0, 1.1f, 6f);
    public final BoundedFloat fade = new BoundedFloat(0, 1f, 8f);
    public boolean opening;

    @Override
    public void start()
    {
        slide.toMin();
        fade.toMax();
        opening = false;
    }

    @Override
    public void update(float delta)
    {
        if (!opening)
        {
            updateCurrent(delta);
            // A false result from increase ends the closing phase; at 6 per second the 0 to 1.1
            // range takes about 0.18 s.
            if (!slide.increase(delta))
            {
                // As in ColorFade, the next screen is shown before the current one is hidden,
                // while the bars cover the view.
                show();
                hide();
                opening = true;
            }
        }
        else
        {
            updateNext(delta);
            // The fade starts at its maximum of 1, so at 8 per second it clears in 0.125 s.
            fade.decrease(delta);
        }
    }

    @Override
    public void render(DrawBatch batch)
    {
        if (opening)
        {
            drawNext(batch);
            batch.fillScreen(0, 0, 0, fade.getVal());
        }
        else
        {
            drawCurrent(batch);
            float width = ScreenMetrics.getWidth();
            // Each bar is half the screen height times slide; at 1.1 each covers 55%, so the bars
            // overlap by 10% of the height.
            float height = slide.getVal() * ScreenMetrics.getHeight() * 0.5f;
            // Placed at height minus the bar size, so the top bar grows down from the top edge
            // while the other grows up from 0.
            batch.fillRect(0, ScreenMetrics.getHeight() - height, width, height, Color.BLACK);
            batch.fillRect(0, 0, width, height, Color.BLACK);
        }
    }

    @Override
    public boolean isDone()
    {
        // Right after start, fade is at its maximum and opening is false, so isDone cannot be true
        // before the switch.
        return opening && fade.atMin();
    }
}
