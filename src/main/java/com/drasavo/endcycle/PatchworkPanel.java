/*
 * Framed panel that plays an entity's patchwork animation, clipped to the inner area of the frame
 * over a black fill. loadData picks or refreshes the sprite and copies the customizations into
 * customCache. update advances the animation time, and draw renders the current frame. Both use
 * patchwork without a null check, so loadData must run first.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.utils.ID;

public class PatchworkPanel extends BaseWidget {

    public PatchworkSprite patchwork;
    public final AnimatedDrawable background = Colors.panelBackground;

    public CustomCache customCache = new CustomCache();

    public void loadData(BattleEntityData data, CustomCache customs) {
        // The time is captured before any swap so the animation continues from the same point; the
        // first load starts at 0.
        double time = patchwork == null ? 0 : patchwork.getTime();
        // A new sprite is fetched only when the patchwork id changes. With the same id, the shared
        // cache moves from the stored customizations to the new ones instead.
        if (patchwork == null || !ID.equals(patchwork.getId(), data.getPatchworkId(customs))) {
            patchwork = data.getPatchwork(customs, true);
        } else {
            ID id = data.getPatchworkId(customs);
            PatchworkCaches.getInstance().updateCustomizations(id, customCache.getCustomizations(), customs.getCustomizations());
        }
        // customCache is overwritten only after the update call, because that call needs the
        // previous customizations as its old set.
        customCache.getCustomizations().clear();
        customCache.getCustomizations().addAll(customs.getCustomizations());
        customCache.setPatchwork(customs.getPatchwork());
        patchwork.setTime(time);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        patchwork.advance(delta);
    }

    @Override
    public void draw(DrawBatch batcher, float parentX, float parentY) {
        float x = computeX() + parentX;
        float y = computeY() + parentY;
        float width = getWidth();
        float height = getHeight();

        batcher.setColor(Colors.panelTint);
        background.drawBox(batcher, x, y, width, height);
        // The clip is inset 3 on each side so the black fill and the sprite stay inside the box
        // border.
        batcher.beginClip(x + 3, y + 3, width - 6, height - 6);

        batcher.fillRectColor(x, y, width, height, Color.BLACK);
        patchwork.drawFrame(batcher, x + width * 0.5f, y + height * 0.5f, 1, 1, patchwork.getTime(), 0, 0, null);
        batcher.endClip();
    }
}
