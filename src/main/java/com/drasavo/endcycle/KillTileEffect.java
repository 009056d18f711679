/*
 * A blinking tile effect that stuns the entities it tracks when they stand on its tile. Entities
 * are added at battle start and removed at battle end. On each update, an entity that is not
 * casting and whose grid position equals getCols() and getRows() is stunned and dropped, so it is
 * stunned only once per registration.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import java.util.ArrayList;
import java.util.List;

public class KillTileEffect extends BlinkingTimer {
    public final Drawable killTile = Drawables.Kill_Tile.get();
    public List<BattleEntity> targets;

    public KillTileEffect() {
        this.targets = new ArrayList<>(2);
    }

    @Override
    public void onBattleStart(BattleEntity entity) {
        this.targets.add(entity);
    }

    @Override
    public void onBattleEnd(BattleEntity entity) {
        this.targets.remove(entity);
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);

        // The loop runs backwards so that removing the current entry does not skip the next one.
        for(int i = this.targets.size() - 1; i >= 0; --i) {
            BattleEntity entity = this.targets.get(i);
            if (!entity.isCasting() && entity.getGridX() == this.getCols() && entity.getGridY() == this.getRows()) {
                entity.stunIfAlive();
                this.targets.remove(entity);
            }
        }

    }

    @Override
    public Drawable getTile(Party party) {
        return this.isBlinking() ? super.getTile(party) : this.killTile;
    }
}
