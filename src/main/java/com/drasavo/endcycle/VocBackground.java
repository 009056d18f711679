/*
 * Animated backdrop that tiles the player's vocs in a vertically scrolling grid. show rebuilds and
 * shuffles the list from the inventory's unique vocs and every non-null voc in its packs. draw
 * walks that list row by row and draws nothing while it is empty.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.VocInventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VocBackground implements BattleView
{
    // <editor-fold desc="Fields">
    public final List<Voc> vocs = new ArrayList<>();
    // </editor-fold>

    @Override
    public void draw(final DrawBatch batch, final float x, final float y, final float width, final float height)
    {
        if (this.vocs.size() > 0)
        {
            batch.beginClip(x, y, width, height);

            final int cWidth = 50;
            final int cHeight = 20;

            double elapsed = ScreenMetrics.stateTime * 25;

            // stateTime * 25 is the scroll distance, and its remainder by the row height shifts
            // the grid within one row; the grid starts a quarter tile left of x.
            float startX = x - cWidth * .25f, startY = (float) (y + elapsed % cHeight);

            // One extra column and three extra rows cover partial tiles at the edges: width 480
            // and height 300 give 10 columns and 18 rows.
            int length = (int) (width / cWidth) + 1, height2 = (int) (height / cHeight) + 3;

            elapsed /= cHeight;

            // Each completed row of scroll advances the starting voc by a full row, so tiles keep
            // their place in the pattern when the shift wraps back.
            int offset = (int) elapsed * length;

            for (int i = 0; i < length * height2; i++)
            {
                int index = (offset + i) % this.vocs.size();

                int drawX = i % length * cWidth, drawY = i / length * cHeight;

                VocRenderer.drawVoc(batch, this.vocs.get(index), false, startX + drawX, startY + height - drawY, -1);
            }

            batch.endClip();
        }
    }

    @Override
    public void show(BaseScreen parent)
    {
        this.vocs.clear();

        VocInventory inventory = Globals.getInventory();

        this.vocs.addAll(inventory.getVocs().getUniques());

        for (VocPack pack : inventory.getPacks())
        {
            for (RolePack role : pack.getVocs())
            {
                for (Voc v : role)
                {
                    if(v != null)
                    {
                        this.vocs.add(v);
                    }
                }
            }
        }

        Collections.shuffle(this.vocs);
    }

    @Override
    public void hide(BaseScreen parent)
    {

    }
    
    @Override
    public void resize(float screenWidth, float screenHeight)
    {
        BattleViewDefaults.updateSize(this, screenWidth, screenHeight);
    }

    @Override
    public void update(final float delta)
    {
    }

}
