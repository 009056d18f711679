/*
 * Draws battle field panels with a different tile picture for the neutral, enemy and friendly
 * parties. The three drawables are fetched once per renderer. Elapsed time builds up in onUpdate
 * and is handed to each tile draw.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

public class TileRenderer extends BattlePanel {
	/**
	 * Grows by delta each update and is never reset. It is passed as the time argument of
	 * Drawable.draw.
	 */
	public float time;
	public final Drawable neutralTile = Drawables.Normal_Tile_Neutral.get(), enemyTile = Drawables.Normal_Tile_Enemy.get(), allyTile = Drawables.Normal_Tile_Ally.get();

	@Override
	public void onUpdate(float delta) {
		time += delta;
	}

	@Override
	public void draw(Batch batch, float x, float y, Party party, float shade, float alpha) {
		Drawable tile = getTile(party);
		if (tile != null) {
			// shade is applied equally to red, green and blue, so 1 keeps the tile's colours and
			// lower values darken it toward black.
			tile.setTint(shade, shade, shade, alpha);
			drawTile(batch, x, y, tile);
		}
	}

	public void drawTile(Batch batch, float x, float y, Drawable tile) {
		float offSet = getBattle().getField().getPanelHalfWidth();
		// The tile is shifted right by half a panel width and up by 7 from the given point.
		tile.draw(batch, x + offSet, y + 7, 1, 1, time, 0, -1, null);
	}

	public Drawable getTile(Party party) {
		return selectTile(party, neutralTile, enemyTile, allyTile);
	}

	public Drawable selectTile(Party party, Drawable neutralTile, Drawable enemyTile, Drawable allyTile) {
		if (party == Party.NEUTRAL) {
			return neutralTile;
		}
		else if (party == Party.ENEMY) {
			return enemyTile;
		}
		else if (party == Party.FRIENDLY) {
			return allyTile;
		}

		// Any other party, including null, gets no tile, and draw then skips the panel.
		return null;
	}
}
