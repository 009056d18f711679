/*
 * A blindness ailment that, while it sits on a party member, blacks out the screen except for a
 * window around that entity. setTarget moves its registration as a battle layer from the old host
 * to the new one, and onEnd removes it. drawOverlay draws only on layer 7, and only when the host
 * is found among the battle's player slots. Sources of the fire element shorten the duration it is
 * applied with.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

public class BlindStatus extends AilmentHolder implements LayerRenderer {
	public final AnimatedDrawable blindOverlay = Drawables.Blinded.getImage();
	
	public BlindStatus() {
		super(7.0f);
		setEffectType(EffectType.NERF);
	}

	@Override
	public void apply(BattleEntity host, BattleEntity source, float value, float duration) {
		if (source.getElement() == VocElement.FIRE) {
			// A zero duration means the default duration, which is then shortened too; any
			// duration is cut to 60 percent, e.g. 5 becomes 3.
			if (duration == 0) {
				duration = getDuration();
			}
			duration *= 0.6;
		}
		super.apply(host, source, value, duration);
	}

	@Override
	public void drawOverlay(DrawBatch batch, byte layer) {
		boolean isParty = false;
		// The host counts as party only if it is the entity of one of the player slots; enemies
		// get no overlay.
		for (BattleEntry params: getTarget().getBattle().getPlayerSlots()) {
			if (params.getEntity() == getTarget()) {
				isParty = true;
				break;
			}
		}
		if (layer == 7 && isParty) {
			LockOnTracker stage = getTarget().getBattle().getCamera2();
			float x = getTarget().getX() + stage.getOffsetX();
			// The window is centred on the host's x and on the middle of its height, both shifted
			// by the stage offset.
			float y = getTarget().getY() + (getTarget().getHeight() * .5f) + stage.getOffsetY();
			float olw = blindOverlay.getFrameWidth(ScreenUtils.stateTime), olh = blindOverlay.getFrameHeight(ScreenUtils.stateTime);
			FontDraw.lookup(batch).at(x, y).align(0).draw(blindOverlay);
			float w2 = olw * .5f;
			// Four black rectangles cover everything outside the overlay frame: the full-height
			// strips left and right of it, then the bands past y + h2 and below y - h2 within the
			// frame's width.
			batch.fillRect(0, 0, x - w2, ScreenUtils.getHeight(), Color.BLACK);
			batch.fillRect(x + w2, 0, ScreenUtils.getWidth() - x - w2, ScreenUtils.getHeight(), Color.BLACK);
			float h2 = olh * .5f;
			batch.fillRect(x - w2, y + h2, olw, ScreenUtils.getHeight() - y - h2, Color.BLACK);
			batch.fillRect(x - w2, 0, olw, y - h2, Color.BLACK);
		}
	}

	@Override
	public void drawLayer(DrawBatch batch, byte layer) {
	}
	
	@Override
	public void setTarget(BattleEntity host) {
		// Unregisters from the old host's battle before switching, so the layer is never left
		// attached to a battle it no longer affects.
		if (getTarget() != null) {
			getTarget().getBattle().removeLayer(this);
		}
		super.setTarget(host);
		if (host != null) {
			host.getBattle().addLayer(this);
		}
	}
	
	@Override
	public void onEnd() {
		getTarget().getBattle().removeLayer(this);
	}
}
