/*
 * Hit action that spawns a tinted explosion particle and plays a sound at the hit tile, shifted by
 * fixed tile offsets.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.proguard.KeepClassMembers;
import com.drasavo.endcycle.screens.battle.hits.HitAction;

@KeepClassMembers
public class ExplosionHitAction implements HitAction {
	public int xOffset;
	public int yOffset;

	@SuppressWarnings("unused")
	public ExplosionHitAction() {
	}

	public ExplosionHitAction(int xOffset, int yOffset) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	@Override
	public void onHit(DelayedHit hit) {
		BattleScreen battle = hit.getBattle();
		BattlePanelGrid battleField = battle.getField();

		// Target tile is the hit tile plus the offsets. A hit at (2,1) with offsets (1,0) explodes
		// at tile (3,1).
		int x = hit.getXTile() + xOffset;
		int y = hit.getYTile() + yOffset;

		// Adding half the panel width centers the sprite horizontally on the tile.
		EffectObject p = new ParticleSprite(Drawables.explosion_3.get(), battleField.toScreenX((float) x)+battleField.getPanelHalfWidth(), battleField.toScreenY(y)-1);
		p.setColor(hit.getProperty().getTint());
		p.addShader(hit.getProperty().resolveShader());
		p.setOriginY(battleField.getPanelLabelY() + 10);
		battle.addObject(p,true);
		battle.playSound(Sounds.explosions_1);
	}
}
