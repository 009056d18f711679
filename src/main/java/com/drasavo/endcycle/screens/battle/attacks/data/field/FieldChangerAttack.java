/*
 * Applies the hit to the user, then sets every valid panel at the listed offsets to one panel
 * type, with particles on each. The type comes from the type field or, if that is null, from the
 * hit property.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.field;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.BattlePanelGrid;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.EffectObject;
import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.utils.objects.Point;

import java.util.ArrayList;
import java.util.List;

public class FieldChangerAttack extends BattleAttack {

	/**
	 * Null falls back to the hit property's panel.
	 */
	public PanelType type;
	/**
	 * Offsets from the user's tile; x is mirrored when the user is flipped, and y is subtracted.
	 */
	public List<Point> areas = new ArrayList<>();

	public FieldChangerAttack() {
		super(0.35f);
	}

	public void changePanels() {
		playSound(Sounds.battle_panels_build.get());
		BattlePanelGrid field = getField();
		PanelType last = type == null ? getHitProperty().getPanel() : type;
		for (Point p : areas) {
			// Example: a user at (3, 1) with offset (1, 1), flipped, gives panel (2, 0).
			int targetTileX = getXTile() + (p.x * (getUser().isFlipped() ? -1 : 1));
			int targetTileY = getYTile() - p.y;
			// Offsets off the field are skipped without effect.
			if (field.isValidPanel(targetTileX, targetTileY)) {
				float x = getField().toScreenX(targetTileX) + getField().getPanelHalfWidth();
				float y = getField().toScreenY(targetTileY);
				// Four particles per changed panel.
				for (int i = 0; i < 4; i++) {
					EffectObject particle = new ParticleSprite(Drawables.Field_Particles.get(), x, y);
					particle.setOriginX(MathUtils.random(-15f, 15f));
					particle.setOriginY(getField().getPanelLabelY() + MathUtils.random(0f, 10f));
					getBattle().addObject(particle, true);
				}
				field.getPanels()[targetTileX][targetTileY].setType(last);
			}
		}
	}

	@Override
	public void start() {
		super.start();
		// The hit lands on the user before the panels change.
		getUser().takeHit(getHitProperty());
		castAnimation();
		changePanels();
	}
}
