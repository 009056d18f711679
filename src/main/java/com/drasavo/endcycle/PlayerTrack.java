/*
 * Per-player state for a spectator icon that bobs up and down and carries a small stack of screen
 * elements. update ticks the elements and drops those that ask to be removed, advances the bounce
 * timer and moves the offset. It returns true while the track is active or its offset is above the
 * minimum. draw4 draws the icon at its bobbing position and the elements above it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class PlayerTrack {

    public static final float BOUNCE_AMOUNT = 5;
    public final PlayerID player;
    public Array<ScreenElement> items;
    public final Drawable spectator = Drawables.Spectator.get();
    public BoundedFloat bounce;
    public BoundedFloat offset;
    public boolean active;

    public PlayerTrack(PlayerID player) {
        this.player = player;
        items = new Array<>(2);
        bounce = new BoundedFloat(3);
        // The offset ranges from 0 to the icon height and starts at the maximum. It is used as the
        // icon's reduced size when drawing.
        offset = new BoundedFloat(0, spectator.getHeight(), spectator.getHeight() * 3);
        offset.toMax();
        active = true;
    }

    public void addItem(ScreenElement item) {
        items.add(item);
    }

    public PlayerID getPlayer() {
        return player;
    }

    public void deactivate() {
        active = false;
    }

    /**
     * At the maximum the bounce restarts from the minimum; otherwise only the fractional part is
     * kept, so 2.3 becomes 0.3.
     */
    public void toggleBounce() {
        if (bounce.atMax()) {
            bounce.toMin();
        } else {
            bounce.setVal(bounce.getVal() % 1);
        }
    }

    public boolean update(float deltaTime) {
        // Iterating backwards lets removeIndex drop an element without skipping the next one.
        for (int i = items.size - 1; i >= 0; i--) {
            ScreenElement item = items.get(i);
            item.update(deltaTime);
            if (item.remove()) {
                items.removeIndex(i);
            }
        }
        bounce.increase(deltaTime);
        // Until deactivate is called, move receives false; afterwards it receives true. update
        // returns false only when the track is inactive and the offset is at its minimum.
        this.offset.move(!active, deltaTime);
        return active || !offset.atMin();
    }

    public void draw4(DrawBatch batch, float x, float y) {
        float val = bounce.getVal();
        val = (((val * 4) + 1) % 2) - 1; //move the bouncing points from time 0 to 1 to a wave from -1 to 1 from 0 to 2
        // Example: a bounce of 0 gives 0, 0.125 gives 2.5, 0.25 gives the peak of 5 and 0.5 is
        // back to 0, so the icon bobs twice per unit of bounce.
        val = Math.abs(val) * BOUNCE_AMOUNT; //change the wave pattern, so its zero in time between 0 to 1 and the rest of the wave between 1 and 2 is adjusted to be positive

        spectator.setReducedSize(offset.getVal());
        FontDraw.lookup(batch).setPosition(x, y + val).setIndex(0).draw(spectator);
        // Elements are sorted by DRAW_ORDER on every draw, then drawn from last to first at one
        // icon height above y.
        items.sort(ObjectManager2.DRAW_ORDER);
        for (int i = items.size - 1; i >= 0; i--) {
            items.get(i).draw(batch, x, y + spectator.getHeight());
        }
    }
}
