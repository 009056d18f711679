/*
 * A corner notice for newly unlocked encyclopedia entries that slides in from the right edge of
 * the screen and later back out. Each update first moves the slide progress with a flag that stays
 * true until the lifetime timer is at its max, then advances that timer. The draw offset is the
 * text width plus padding, times that progress. The notice asks to be removed once the timer is
 * maxed and the slide is at its minimum. Lifecycle calls such as init, show, resize and dispose go
 * to the NotificationHooks defaults.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Notice for entry unlocks
 */
public class EntryUnlockNotice implements ScreenElement {

	public final BoundedFloat slideProgress = new BoundedFloat(0, 1, 12);

	public final BoundedFloat lifetime = new BoundedFloat(1.5f);

	public final AnimatedDrawable background;

	public final WrappedText message;

	public EntryUnlockNotice() {
		background = Colors.noticeBackground;
		message = WrappedText.create(Fonts.FONT_TINY_WHITED, "New EndCyclopedia entries\nwere unlocked!");
	}

	@Override
	public void draw(DrawBatch batch, float offsetX, float offsetY) {
		batch.setColor(Colors.noticeColor);

		float width = message.getWidth() + 10;
		// For a message 100 wide, width is 110: at progress 0.5, x is 55 left of the right edge,
		// and at 1 the box spans from 115 to 5 inside that edge.
		float offset = width * slideProgress.getVal();

		float x = offsetX + ScreenMetrics.getWidth() - offset;
		float y = offsetY + 10;

		background.drawBox(batch, x - 5, y - 5, message.getWidth() + 10, message.getHeight() + 10);

		FontDraw.lookup(batch)
				.setPosition(x + message.getWidth() * 0.5f, y + message.getHeight() * 0.5f)
				.setIndexAndLength(0)
				.draw(message);
	}

	@Override
	public void dispose() {
		NotificationHooks.dispose(this);
	}

	@Override
	public boolean remove() {
		// Both checks are needed because the timer maxes out before the slide back begins, so the
		// timer alone would drop a notice that is still on screen.
		return slideProgress.atMin() && lifetime.atMax();
	}

	@Override
	public void resize(Input.Orientation cause, int windowWidth, int windowHeight) {
		NotificationHooks.resize(this, cause, windowWidth, windowHeight);
	}

	@Override
	public void update(float delta) {
		slideProgress.move(!lifetime.atMax(), delta);
		lifetime.increase(delta);
	}

	@Override
	public void hide(BaseScreen cause) {
	}

	@Override
	public float getComparisonKey() {
		return NotificationHooks.getComparisonKey(this);
	}

	@Override
	public void init(BaseScreen parent) {
		NotificationHooks.init(this, parent);
	}

	@Override
	public byte getLayer() {
		return 15;
	}

	@Override
	public void show(BaseScreen cause) {
		NotificationHooks.show(this, cause);
	}

	@Override
	public String getName() {
		return NotificationHooks.getName(this);
	}

	@Override
	public boolean isHidden() {
		return NotificationHooks.isHidden(this);
	}
}
