/*
 * A transition that shows a battle entity's sprite centred on screen with its name below it. Both
 * grow in as a bounded fade value rises from its minimum to its maximum. start must run first,
 * because it resets the fade and fetches the sprite that update and render use. The transition is
 * done once the fade value reaches its maximum.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class EntityNameLabel implements Transition {
	public final BattleEntityData entityData;
	public PatchworkSprite entitySprite;
	public BoundedFloat fadeValue = new BoundedFloat(0, 2, 5);
	public WrappedText nameText;

	public EntityNameLabel(BattleEntityData entityData) {
		this.entityData = entityData;
		layoutName();
	}

	/**
	 * The name wraps at 40% of the screen width and is laid out again on resize, so the wrap
	 * follows the new width.
	 */
	public final void layoutName() {
		nameText = WrappedText.create(Fonts.FONT_THICK_WHITED, this.entityData.getName(), ScreenMetrics.getWidth() * 0.4f);
	}

	@Override
	public boolean isDone() {
		return this.fadeValue.atMax();
	}

	@Override
	public void resize(int internalW, int internalH) {
		layoutName();
	}

	@Override
	public void update(float delta) {
		this.entitySprite.advance(delta);
		this.fadeValue.increase(delta);
	}

	@Override
	public void start(BaseScreen screen) {
		this.fadeValue.toMin();
		this.entitySprite = Globals.getBattlePatchwork(this.entityData, true);
		this.entitySprite.setFrame(0);
		this.entitySprite.setFrameIndex(0);
		this.entitySprite.tryTransition(this.entitySprite.getDefaultKey());
	}

	@Override
	public void render(DrawBatch batch, float x, float y, float alpha) {
		float cx = x + ScreenMetrics.getWidth() * 0.5f;
		float cy = y + ScreenMetrics.getHeight() * 0.5f;
		this.entitySprite.draw(batch, cx, cy + ScreenMetrics.getHeight() * 0.05f, this.fadeValue.getVal(), this.fadeValue.getVal(),
			ColorScheme.tmp.set(1, 1, 1, alpha));

		float textAlpha =
			this.fadeValue.getPercentage() * alpha;
		// Letter spacing shrinks as the fade rises and ends at 2 when the value reaches its
		// maximum.
		float fadeOffset = this.fadeValue.getMax() + 2 - this.fadeValue.getVal();

		FontDraw.lookup(batch).at(cx, cy - ScreenMetrics.getHeight() * 0.4f)
					 .align(0, -1)
					 .spacing(fadeOffset)
					 .alpha(textAlpha)
					 .draw(this.nameText);
	}

}
