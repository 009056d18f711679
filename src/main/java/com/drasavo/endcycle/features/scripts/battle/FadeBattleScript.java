/*
 * Covers the screen with a colored rectangle that fades in, or fades out the current one. Starting
 * the script either replaces any existing rectangle with a new one or, with stop set, tells the
 * existing one to fade out and adds nothing. The rectangle is removed once it is stopped and fully
 * transparent.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.BaseScreen;
import com.drasavo.endcycle.DrawBatch;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.NotificationHooks;
import com.drasavo.endcycle.ScreenElement;

public class FadeBattleScript extends BattleScript {

    public float speed;
    public int layer;
    public Color color;
    public boolean stop;

    {
        speed = 1;
        layer = 8;
        color = new Color(Color.BLACK);
    }

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);

        BattleFadeRectangle rectangle = battle.findObject(BattleFadeRectangle.class);
        if (rectangle != null) {
            if (stop) {
                rectangle.stop();
            } else {
                battle.removeObject(BattleFadeRectangle.class);
            }
        }

        if (!stop) {
            battle.addObject(new BattleFadeRectangle(color, (byte) layer, speed));
        }
    }


    public static class BattleFadeRectangle implements ScreenElement {

        public final Color color;
        public final byte layer;
        public final float speed;

        public final Color current;
        public boolean active;

        public BattleFadeRectangle(Color color, byte layer, float speed) {
            current = new Color();
            this.color = color;
            this.layer = layer;
            this.speed = speed;
        }

        @Override
        public void init(BaseScreen screen) {
            active = true;
            // Speed zero shows the full color at once; otherwise alpha starts at zero and fades
            // in.
            if (speed == 0) {
                current.set(color);
            } else {
                current.set(color.r, color.g, color.b, 0);
            }
        }

        @Override
        public void draw(DrawBatch batch, float screenWidth, float screenHeight) {
            batch.fillScreen(current);
        }

        @Override
        public void update(float delta) {
            if (active) {
                if (current.a < 1) {
                    // Example: speed 2 with delta 0.25 raises alpha by 0.5 per update, so it is
                    // full after 0.5 seconds.
                    current.a = Math.min(current.a + delta * speed, 1);
                }
            } else {
                if (current.a > 0) {
                    current.a = Math.max(current.a - delta * speed, 0);
                }
            }
        }

        @Override
        public byte getLayer() {
            return layer;
        }

        @Override
        public float getComparisonKey() {
            return NotificationHooks.getComparisonKey(this);
        }

        @Override
        public boolean remove() {
            // Removed only after stop and a full fade-out, so a fade-in alone never ends it.
            return !active && current.a == 0;
        }

        public void stop() {
            active = false;
            // With speed zero, update would never lower alpha, so without this the rectangle would
            // never be removed.
            if (speed == 0) {
                current.a = 0;
            }
        }
    }

}
