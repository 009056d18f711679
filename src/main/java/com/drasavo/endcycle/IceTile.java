/*
 * A BlinkingTimer tile that tints its drawable before the base draw. In onBattleStart it pushes an
 * entity one cell further in the direction of its current horizontal move, and it counts each such
 * push in moves.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;

/**
 * A snowy, slippery panel, drawn icy blue: a unit stepping onto it sideways slides on by one more
 * cell. It counts the units that slid.
 */
public class IceTile extends BlinkingTimer {
	public int moves;

	@Override
	public void drawTile(Batch batch, float x, float y, Drawable tile) {
		// Scales red by 0.7 and green by 0.85 and keeps blue and alpha, so a white tint becomes
		// 0.7, 0.85, 1.
		tile.setTint(tile.getTint().r * 0.7f, tile.getTint().g * 0.85f, tile.getTint().b, tile.getTint().a);
		super.drawTile(batch, x, y, tile);
	}

	@Override
	public void onBattleStart(BattleEntity entity) {
		Mover move = entity.getCurrentMove();
		if (move instanceof EntityMovement) {
			// Only the sign of the x move counts: a move from 3 to 5 gives +1. Vertical moves and
			// no move give 0 and are ignored.
			int direction = Integer.signum(((EntityMovement) move).targetX - ((EntityMovement) move).originX);
			if (direction != 0) {
				moves++;
				entity.inflictAilment(null, new AilmentInflict(AilmentType.PUSH, direction, 0));
			}
		}
	}

	public int getMoves() {
		return moves;
	}

	public void setMoves(int moves) {
		this.moves = moves;
	}
}
