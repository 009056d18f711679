/*
 * Transition that fades in a character's customized sprite with a wrapped caption below it. start
 * resets the fade and fetches the sprite, update advances both, render draws them at the combined
 * alpha, and isDone ends the transition once the fade reaches its maximum. The caption is laid out
 * at construction and again on every resize, because its wrap width is 60% of the screen width.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Unlock notice for a character's customization: the character in its customized colours fades
 * in, with a line naming the unlock below.
 */
public class CustomizationLabel implements Transition {
	public final BattleEntityData entityData;
	public PatchworkSprite entitySprite;
	public BoundedFloat fadeValue = new BoundedFloat(0, 1, 2);
	public WrappedText text;

	public CustomizationLabel(BattleEntityData entityData) {
		this.entityData = entityData;
		layoutText();
	}

	public final void layoutText() {
		text = WrappedText.create(Fonts.FONT_THICK_WHITED, entityData.getName() + " Customization", ScreenMetrics.getWidth() * 0.6f);
	}

	@Override
	public void start(BaseScreen screen) {
		fadeValue.toMin();
		// The sprite is fetched here and not in the constructor, so update and render rely on
		// start having run first.
		entitySprite = Globals.getBattlePatchwork(entityData, true);
		entitySprite.tryTransition(entitySprite.getDefaultKey());
	}

	@Override
	public void render(DrawBatch batch, float x, float y, float alpha) {
		float cx = x + ScreenMetrics.getWidth() * 0.5f;
		float cy = y + ScreenMetrics.getHeight() * 0.5f;
		// The outer alpha is multiplied in, so the label also fades with whatever draws it.
		float a = fadeValue.getPercentage() * alpha;
		entitySprite.draw(batch, cx, cy + ScreenMetrics.getHeight() * 0.05f, 2, 2, ColorScheme.tmp.set(1, 1, 1, a));
		FontDraw.lookup(batch).at(cx, cy - ScreenMetrics.getHeight() * 0.4f).align(0, -1).alpha(a).draw(text);
	}

	@Override
	public boolean isDone() {
		return fadeValue.atMax();
	}

	@Override
	public void resize(int width, int height) {
		layoutText();
	}

	@Override
	public void update(float delta) {
		entitySprite.advance(delta);
		fadeValue.increase(delta);
	}
}
