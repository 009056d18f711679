/*
 * Maps each battlefield panel kind to a supplier of its BattlePanel implementation. getEffect
 * builds a new panel, stamps it with this constant and the given battle field, and returns it. The
 * four MOVE constants all build PushTrap and differ only in their drawable and their pair of
 * integer offsets.
 */
package com.drasavo.endcycle.screens.battle.field;

import com.drasavo.endcycle.BattleFieldPanel;
import com.drasavo.endcycle.BattlePanel;
import com.drasavo.endcycle.BlinkingTimer;
import com.drasavo.endcycle.BrokenTile;
import com.drasavo.endcycle.CrackedTile;
import com.drasavo.endcycle.ElecTileEffect;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.GrassTile;
import com.drasavo.endcycle.HoleTile;
import com.drasavo.endcycle.IceTile;
import com.drasavo.endcycle.KillTileEffect;
import com.drasavo.endcycle.LavaField;
import com.drasavo.endcycle.PushTrap;
import com.drasavo.utils.java.Supplier;

public enum PanelType {
    NORMAL(BlinkingTimer::new),
    CRACKED(CrackedTile::new),
    BROKEN(BrokenTile::new),
    SNOW(IceTile::new),
    HOLE(HoleTile::new),
    METAL(ElecTileEffect::new),
    GRASS(GrassTile::new),
    LAVA(LavaField::new),
    KILL(KillTileEffect::new),
    MOVE_DOWN(() -> new PushTrap(Drawables.Move_Tile_Down, 0, 1)),
    MOVE_UP(() -> new PushTrap(Drawables.Move_Tile_Up, 0, -1)),
    MOVE_RIGHT(() -> new PushTrap(Drawables.Move_Tile_Right, 1, 0)),
    MOVE_LEFT(() -> new PushTrap(Drawables.Move_Tile_Left, -1, 0));

    /**
     * The field is public and not final, so a constant's supplier can be swapped.
     */
    public Supplier<BattlePanel> effect;
    PanelType(Supplier<BattlePanel> effect) {this.effect = effect;}
    /**
     * Each call returns a new panel. The type and battle are set before the panel is returned, so
     * callers never get one without them.
     */
    public BattlePanel getEffect(BattleFieldPanel battle) {
        BattlePanel panel = effect.get();
        panel.setPanelType(this);
        panel.setBattle(battle);
        return panel;
    }
}
