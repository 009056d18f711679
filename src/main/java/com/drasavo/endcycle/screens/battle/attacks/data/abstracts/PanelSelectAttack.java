/*
 * Keeps a selected grid tile for an attack aimed at a panel. start first picks a default tile,
 * from the target's position or from an offset ahead of the attack's own tile, then marks it with
 * a short flicker; movePanel later shifts the selection and clamps it to the field.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.abstracts;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattlePanelGrid;

public abstract class PanelSelectAttack extends BattleAttack {
	public int selectedXTile;
	public int selectedYTile;

	public PanelSelectAttack(float castDelay) {
		super(castDelay);
	}

	public void flickerField(BattlePanelGrid field, int x, int y) {
		markField(x, y, false, 0.032f, 0);
	}

	public int getSelectedXTile() {
		return selectedXTile;
	}

	public int getSelectedYTile() {
		return selectedYTile;
	}

	public void movePanel(int xOffset, int yOffset) {
		selectedXTile += xOffset;
		selectedYTile += yOffset;

		final int width = getField().getWidth();
		final int height = getField().getHeight();

		// clamp panel movement
		if (selectedYTile < 0)
			selectedYTile = 0;
		if (selectedYTile >= height)
			selectedYTile = height - 1;
		// Column limits depend on facing: unflipped users select columns 1 to width-1 and flipped
		// users columns 0 to width-2, so with width 6 a flipped user at x 7 clamps to 4.
		if (!getUser().isFlipped()) {
			if (selectedXTile < 1) {
				selectedXTile = 1;
			}
		} else if (selectedXTile < 0) {
			selectedXTile = 0;
		}
		if (getUser().isFlipped()) {
			if (selectedXTile >= width - 1) {
				selectedXTile = width - 2;
			}
		} else if (selectedXTile >= width) {
			selectedXTile = width - 1;
		}
	}

	public void setDefTile() {
		BattleEntity target = getTarget();
		if (target != null && target != getUser()) {
			setSelectedXTile(target.getGridX());
			setSelectedYTile(target.getGridY());
		} else {
			// With no other entity as target, the current selection acts as a distance ahead,
			// scaled by getTurn, from getXTile.
			setSelectedXTile(getXTile() + selectedXTile * getTurn());
			setSelectedYTile(getYTile());
		}
	}

	public void setSelectedXTile(int selectedXTile) {
		this.selectedXTile = selectedXTile;
	}

	public void setSelectedYTile(int selectedYTile) {
		this.selectedYTile = selectedYTile;
	}

	@Override
	public void start() {
		super.start();
		setDefTile();
		flickerField(getField(), selectedXTile, selectedYTile);
	}
}
