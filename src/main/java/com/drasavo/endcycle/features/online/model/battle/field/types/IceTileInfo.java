/*
 * Snapshot of an IceTile's remaining move count, which apply copies back and isDifferent compares
 * for equality to detect changes.
 */
package com.drasavo.endcycle.features.online.model.battle.field.types;

import com.drasavo.endcycle.IceTile;
import com.drasavo.endcycle.features.online.model.battle.field.FieldTypeInfo;

public class IceTileInfo implements FieldTypeInfo<IceTile> {

    public int moves;

    @Override
    public void apply(IceTile type) {
        type.setMoves(moves);
    }

    @Override
    public boolean isDifferent(IceTile type) {
        return type.getMoves() != moves;
    }

    @Override
    public void update(IceTile entity) {
        moves = entity.getMoves();
    }
}
