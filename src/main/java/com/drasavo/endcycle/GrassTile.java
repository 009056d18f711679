/*
 * A BlinkingTimer that tints its tile green and keeps a list of the entities reported by
 * onBattleStart and onBattleEnd. Every 2 seconds of updates it heals those whose element is NATURE
 * by 10. A FIRE hit sets the panel type of getBattle back to NORMAL.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

/**
 * A grassy panel, drawn green: NATURE units standing on it regain 10 health every 2 seconds, and a
 * FIRE hit burns the grass away.
 */
public class GrassTile extends BlinkingTimer {
	public final List<BattleEntity> units = new ArrayList<>();
	public final BoundedFloat healTimer = new BoundedFloat(2);

	@Override
	public void drawTile(Batch batch, float x, float y, Drawable tile) {
		// Red is scaled by 0.75 and blue by 0.7, leaving green dominant: a white tint becomes
		// 0.75, 1, 0.7.
		tile.setTint(tile.getTint().r * 0.75f, tile.getTint().g, tile.getTint().b * 0.7f, tile.getTint().a);
		super.drawTile(batch, x, y, tile);
	}

	@Override
	public void onBattleStart(BattleEntity entity) {
		units.add(entity);
	}

	@Override
	public void onBattleEnd(BattleEntity entity) {
		units.remove(entity);
	}

	@Override
	public void onUpdate(float delta) {
		super.onUpdate(delta);
		if (!healTimer.increase(delta)) {
			// The timer restarts after each heal, so the 2-second cycle repeats.
			healTimer.toMin();
			// Walks from the end, which stays valid if applyHeal removes the current entity from
			// units.
			for (int i = units.size() - 1; i >= 0; i--) {
				if (units.get(i).getElement() == VocElement.NATURE) {
					units.get(i).applyHeal(10, true);
				}
			}
		}
	}

	@Override
	public HitProperty transformPanel(HitProperty property) {
		if (property.getElement() == VocElement.FIRE) {
			getBattle().setType(PanelType.NORMAL);
		}
		// The hit passes on unchanged; only the panel type is altered.
		return property;
	}
}
