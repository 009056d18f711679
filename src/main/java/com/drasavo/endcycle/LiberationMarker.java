/*
 * Draws a party-coloured mark on one panel of the battle field until that panel's party matches
 * the party in the data, and then asks to be removed. init must run first, because it fetches the
 * field from the battle screen. isLiberated drives both draw and remove.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.battle.BattleLiberationData;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

/**
 * Marks a panel the battle asks to be freed, until the panel belongs to the liberating party.
 */
public class LiberationMarker extends BaseScreenObject {
    public final BattleLiberationData data;
    public final Drawable mark;
    public BattlePanelGrid field;

    public LiberationMarker(BattleLiberationData data) {
        this.data = data;
        // The mark is chosen once, from the party: ENEMY gets the enemy tile, and any other party
        // gets the ally tile.
        this.mark = (data.getParty() == Party.ENEMY ? Drawables.Tile_Mark_Enemy : Drawables.Tile_Mark_Ally).get();
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        field = ((BattleScreen) screen).getField();
    }

    public boolean isLiberated() {
        // False before init, so the marker is kept until the field is known.
        return field != null && field.getPanelParty(data.getX(), data.getY()) == data.getParty();
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if (!isLiberated()) {
            // The field converts the panel's grid coordinates to screen positions, which are then
            // shifted by the draw offset.
            mark.draw(batch, field.toScreenX(data.getX()) + x, field.toScreenY(data.getY()) + y);
        }
    }

    @Override
    public byte getLayer() {
        return 4;
    }

    @Override
    public boolean remove() {
        return isLiberated();
    }
}
