/*
 * Draws a battle entity's name in upper case at that entity's position, following its hidden
 * state, removal and alpha, while lifecycle calls go to NotificationHooks and per-frame updates go
 * to EffectUtils.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;

public class ActorOverlay implements ScreenElement {

	public final BattleEntity actor;

	public Fonts font = Fonts.FONT_BATTLE_MSG;
	public float scale = 1f;
	public Color tint;

	/**
	 * @param actor
	 *            the actor to render above
	 */
	public ActorOverlay(BattleEntity actor) {
		this.actor = actor;
		// The party tint is read once here, so later party changes do not recolour the name.
		this.tint = ColorScheme.forParty(actor.getParty());
	}

	public BattleEntity getActor() {
		return actor;
	}

	@Override
	public void draw(DrawBatch batch, float x, float y) {
		// Text sits at the actor's position plus its base offset, shifted by the x and y passed
		// in, and fades with the actor's alpha.
		FontDraw.lookup(batch).setPosition(actor.getPosX() + x, actor.getPosY() + actor.getBaseOffset() + y).setScale(scale)
			.setIndexAndLength(0).setTint(tint).setAlpha(actor.getAlpha()).setFont(font).draw(actor.getName().toUpperCase());
	}

	@Override
	public boolean isHidden() {
		return actor.isHidden();
	}

	@Override
	public boolean remove() {
		// Removing the overlay removes the actor itself and returns the actor's result.
		return actor.remove();
	}

	@Override
	public float getComparisonKey() {
		return NotificationHooks.getComparisonKey(this);
	}

	@Override
	public byte getLayer() {
		return 6;
	}

	@Override
	public void dispose() {
		NotificationHooks.dispose(this);
	}

	@Override
	public String getName() {
		return NotificationHooks.getName(this);
	}

	@Override
	public void hide(BaseScreen transition) {
		NotificationHooks.hide(this, transition);
	}

	@Override
	public void init(BaseScreen transition) {
		NotificationHooks.init(this, transition);
	}

	@Override
	public void resize(Input.Orientation orientation, int width, int height) {
		NotificationHooks.resize(this, orientation, width, height);
	}

	@Override
	public void show(BaseScreen transition) {
		NotificationHooks.show(this, transition);
	}

	@Override
	public void update(float delta) {
		EffectUtils.apply(this, delta);
	}
}
