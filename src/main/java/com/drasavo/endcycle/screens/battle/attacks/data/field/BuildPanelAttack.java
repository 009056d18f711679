/*
 * Builds a panel on a tile offset from the user. For the build time it shows particles there, and
 * when the time is up it places a neutral DelayedHit built from this attack. The panel type is
 * stored on the hit property through setBuilding. startBuilding() resets both timers and must run
 * before update() can do any work.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.field;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattlePanelGrid;
import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.EffectObject;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class BuildPanelAttack extends BattleAttack {

	/**
	 * Target offset from the user's tile; xTile is scaled by getTurn(), yTile is added as is.
	 */
	public int xTile;
	public int yTile;

	/**
	 * Particle interval and build length in seconds; startBuilding resets both to min.
	 */
	public transient BoundedFloat explosionTimer = new BoundedFloat(0.03f);
	public transient BoundedFloat buildTimer = new BoundedFloat(0.2f);

	public BuildPanelAttack() {
		super(0.30f);
	}

	/**
	 * The panel type is kept on the hit property; the DelayedHit in update is built from this
	 * attack.
	 */
	public void setBuilding(PanelType type) {
		getHitProperty().setPanel(type);
	}

	@Override
	public void start() {
		super.start();
		startBuilding();
	}

	public void startBuilding() {
		castAnimation();
		buildTimer.toMin();
		explosionTimer.toMin();
		playSound(Sounds.battle_panels_build.get());
	}

	@Override
	public void update(float d) {
		// Work happens only on ticks where buildTimer.increase returns true; e.g. a user at tile 2
		// with xTile 1 and turn -1 targets tile 1.
		if (buildTimer.increase(d)) {
			int targetTileX = getXTile() + xTile * getTurn();
			int targetTileY = getYTile() + yTile;
			explosionTimer.increase(d);
			// Roughly one particle every 0.03 s, at a random spot up to 15 units sideways and 10
			// above the panel label.
			if (explosionTimer.atMax()) {
				explosionTimer.toMin();
				BattlePanelGrid field = getField();
				float x = field.toScreenX(targetTileX) + field.getPanelHalfWidth();
				float y = field.toScreenY(targetTileY);
				float ox = MathUtils.random(-15f, 15f);
				float oy = field.getPanelLabelY() + MathUtils.random(0f, 10f);
				EffectObject particle = new ParticleSprite(Drawables.Field_Particles.get(), x, y);
				particle.setOriginX(ox);
				particle.setOriginY(oy);
				getBattle().addObject(particle, true);
			}
			// When the build time runs out, a NEUTRAL DelayedHit is placed on the target panel.
			if (buildTimer.atMax()) {
				DelayedHit.DelayedHitBuilder builder = Effects.builderFor(this).setParty(Party.NEUTRAL);
				builder.setXTile(targetTileX).setYTile(targetTileY);
				getBattle().addObject(builder.build(), true);
			}
		}
		// Runs on every tick, whether or not the build is still counting.
		super.update(d);
	}
}
