/*
 * Battle tips overlay that, when the screen reports multiple player slots, builds one voc panel
 * per slot, each in its own corner, and registers a tip group for each panel. With a single slot
 * it falls back to the parent's tips. When con mode is enabled and there is more than one slot, it
 * also draws a badge, horizontally centred, on top of the parent's drawing.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.graphics.Drawable;

public class DefaultStageRenderer extends BattleTipsOverlay {
    public boolean conMode;
    public final Drawable badge;

    public DefaultStageRenderer(BattleScreen screen) {
        super(screen);
        // Evaluated once at construction, so changing the setting later does not show or hide the
        // badge on an existing renderer.
        conMode = screen.getPlayerSlots().size > 1 && GameSettings.getInstance().isConMode();
        badge = new Drawable(Colors.conModeBadge);
    }

    public VocBar createEffect(BattleEntity entity, BattleEntry voc, float x, float y) {
        return new AreaAttack(entity, voc.getVocSelector(), x, y);
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        super.draw(batch, offsetX, offsetY);
        if (conMode && badge != null) {
            badge.setScaleFromWidth(150f);
            badge.draw(batch, ScreenMetrics.getWidth() * 0.5f, 10f, 0.5f, 0.5f, 0D, 0, -1, null);
        }
    }
    @Override
    public void setupTips() {
        BattleScreen battle = getScreen();
        if (!battle.hasMultipleSlots()) {
            super.setupTips();
            return;
        }

        setShowHelp(true);

        Array<BattleEntry> slots = battle.getPlayerSlots();
        for (int i = 0; i < slots.size; i++) {
            BattleEntry slot = slots.get(i);
            BattleEntity entity = slot.getEntity();

            //Each slot's panel goes to its own side and row
            int offsetX = i % 2 == 0 ? -1 : 1;
            // Slots 0 and 1 get -1 and later slots get +1. Combined with the X alternation, slot 0
            // is (-1,-1), slot 1 (1,-1), slot 2 (-1,1) and slot 3 (1,1). The panel's starting y is
            // offsetY * -10, so it is 10 for the first row.
            int offsetY = i > 1 ? 1 : -1;
            VocBar panel = createEffect(entity, slot, 0f, offsetY * -10f);
            panel.setOffsetY(offsetY);
            panel.setAnchorY(offsetY);
            panel.setOffsetX(offsetX);
            panel.setAnchorX(offsetX);
            getElements().add(panel);

            getTipWidgets().add(new VocEntryGroup(slot.getVocSelector(), panel.getSlots()));
        }

        addDefaultWidgets();
    }
}
