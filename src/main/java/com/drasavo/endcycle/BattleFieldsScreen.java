/*
 * Battle screen that pits one random unlocked character per side on a given field, with no intro,
 * input handling, loot or recording. loadBattleData sets the field, places the two shells and adds
 * their entities, and startTurnCycle then starts the battle at once. drawCentered lets another
 * screen draw this battle inside a clipped area.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.battle.field.BattleFields;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import java.util.Arrays;
import java.util.List;

public class BattleFieldsScreen extends BattleScreen {

	/**
	 * Holds the batch's transform during drawCentered so it can be restored once rendering ends.
	 */
	public final Matrix4 transform = new Matrix4();

	public BattleFields fields;

	public BattleFieldsScreen(BattleFields fields) {
		this.fields = fields;
	}

	// Draws the field horizontally centred and clipped to the given area, then restores the batch transform
	public void drawCentered(DrawBatch batch, float centerX, float centerY, float screenWidth, float screenHeight) {
		final BattlePanelGrid battlePanelGrid = getField();
		final float panelWidth = battlePanelGrid.getPanelWidth() * battlePanelGrid.getWidth();
		// Example: a 1000-wide area and a field of 10 panels, each 80 wide, give (1000 - 800) *
		// 0.5 = 100, less the camera's x offset.
		float offsetX = (screenWidth - panelWidth) * 0.5f - getCamera2().getOffsetX();
		float offsetY =  -getCamera2().getOffsetY();

		transform.set(batch.getTransformMatrix());

		// The current translation is divided by its scale before it is added, and the same scale
		// is kept.
		batch.setTransform(centerX + (transform.val[Matrix4.M03] / transform.getScaleX()) + offsetX,
				centerY + (transform.val[Matrix4.M13] / transform.getScaleY()) + offsetY,
				transform.getScaleX(), transform.getScaleY());
		// The clip begins at the negated offsets, which undoes the shift just applied.
		batch.beginClip(-offsetX, -offsetY, screenWidth, screenHeight);

		render(batch);
		batch.endClip();

		batch.setTransformMatrix(transform);
	}

	public final BattleEntityShell createShell(Party party) {
		final List<BattleEntityData> entities = Globals.getProgress().getUnlockedCharacters();
		// MathUtils.random is inclusive at both ends, so any unlocked character can be picked;
		// with no unlocked characters the call throws.
		final BattleEntityData entity = entities.get(MathUtils.random(0, entities.size() - 1));
		final BattleEntityShell respawnShell = new BattleEntityShell(entity.getId(), false, party);
		respawnShell.setPlayerCustom(Globals.getCustomizations().get(entity));
		return respawnShell;
	}

	@Override
	public void loadBattleData() {
		// The field must be set first because the placer below reads its data.
		setField(fields.getId());
		final List<BattleEntityShell> shells = Arrays.asList(
				createShell(Party.FRIENDLY),
				createShell(Party.ENEMY)
		);
		BattleShellPlacer.place(getField().getFieldData(), shells);
		for (BattleEntityShell shell : shells) {
			addEntityFromShell(shell);
		}
		setLootable(false);
		setVital(false);
		setRunning(false);
		setDoubleSide(false);
	}

	@Override
	public BattleTipsOverlay createInputListener() {
		// No input listener is created, in line with the empty registerInputs.
		return null;
	}

	@Override
	public void registerInputs() {}

	@Override
	public boolean shouldShowIntro() {
		return false;
	}

	@Override
	public void startTurnCycle() {
		start();
	}

	@Override
	public void startRecordingIfEnabled() {}

	@Override
	public void restartOrExit() {}

	@Override
	public void updateOrientation(Input.Orientation orientation) {}
}
