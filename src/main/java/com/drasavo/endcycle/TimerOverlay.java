/*
 * Shows a 90-second battle countdown, horizontally centred and 10 units below the screen height,
 * and tells the game when it runs out. update decrements the countdown, draw reads it and shakes
 * the text near the end, and the other lifecycle calls go to NotificationHooks.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.fonts.Fonts;

public class TimerOverlay implements ScreenElement {

	public final Game game;
	public float countdown;

	public TimerOverlay(Game game) {
		this.game = game;
		this.countdown = 90f;
	}

	@Override
	public void draw(DrawBatch batch, float x, float y) {
		float xOffset = 0f;
		float yOffset = 0f;
		// shake the text during the last seconds
		if (countdown > 0f && countdown < 20f && game.isBattleAdvancing()) {
			// Shake grows from 0 at 20 seconds to 1 at 10 seconds and stays at 1 below that; at 15
			// seconds dx is 0.5, so each offset lies between -0.5 and 0.5.
			final float dx = (20f - Math.max(countdown, 10f)) * .1f;
			xOffset = dx * MathUtils.random(1f, -1f);
			yOffset = dx * MathUtils.random(1f, -1f);
		}

		FontDraw.lookup(batch).setX(ScreenMetrics.getWidth() * .5f + xOffset).setY(ScreenMetrics.getHeight() - 10 + yOffset).setIndexAndLength(0)
			.setFont(Fonts.FONT_WHITED).setTint(Color.GOLDENROD).setArg(countdown).draw("Time: %04.1f");
	}

	@Override
	public void update(float delta) {
		// The timer only counts while the game is in state 2 and running (isBattleAdvancing).
		if (countdown > 0f && game.isState(2) && game.isBattleAdvancing()) {
			countdown -= delta;
			// Reaching 1 second or less snaps the countdown to 0 and calls onTimeUp; the
			// positive-countdown check above then stops any repeat.
			if (countdown <= 1f) {
				countdown = 0f;
				game.onTimeUp();
			}
		}
	}

	@Override
	public boolean remove() {
		return false;
	}

	@Override
	public boolean isHidden() {
		return NotificationHooks.isHidden(this);
	}

	@Override
	public float getComparisonKey() {
		return NotificationHooks.getComparisonKey(this);
	}

	@Override
	public void init(BaseScreen transition) {
		NotificationHooks.init(this, transition);
	}

	@Override
	public void show(BaseScreen transition) {
		NotificationHooks.show(this, transition);
	}

	@Override
	public void hide(BaseScreen transition) {
		NotificationHooks.hide(this, transition);
	}

	@Override
	public void dispose() {
		NotificationHooks.dispose(this);
	}

	@Override
	public void resize(Input.Orientation orientation, int width, int height) {
		NotificationHooks.resize(this, orientation, width, height);
	}

	@Override
	public String getName() {
		return NotificationHooks.getName(this);
	}

	@Override
	public byte getLayer() {
		return 13;
	}
}
