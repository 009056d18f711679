/*
 * Fades a BattleEntity in through its tint alpha and a bouncing scale while fadeValue rises. init
 * puts EntityFilter.ALWAYS in the target's active gate and this filter in its invincible and hit
 * gates, and dispose takes them out and restores color and scale. test holds only until fadeValue
 * reaches 0.8, and remove reports done once the target is removed or the fade is at max and the
 * target is ready. The other screen methods forward to NotificationHooks.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class FadeOutEffect implements ScreenElement, EntityFilter {
	public final boolean requiresReady;
	public BoundedFloat fadeValue;
	public final BattleEntity target;

	public FadeOutEffect(final BattleEntity target, final boolean requiresReady) {
		// Starts at 0; update moves it while isReady holds.
		this.fadeValue = new BoundedFloat(0f, 1.5f, 2f, false);
		this.target = target;
		this.requiresReady = requiresReady;
	}

	public BattleEntity getTarget() {
		return this.target;
	}

	public void reset() {
		this.fadeValue.toMin();
		// Alpha 0 hides the target until update raises it again.
		this.target.setTint(1.0f, 1.0f, 1.0f, 0.0f);
	}

	public final boolean isReady() {
		// Without requiresReady the effect never waits on the target.
		return !this.requiresReady || this.target.isReady();
	}

	@Override
	public void dispose() {
		this.fadeValue.toMax();
		this.target.resetColor();
		this.target.setScale(1.0f);
		this.target.getActiveGate().remove(EntityFilter.ALWAYS);
		this.target.getInvincibleGate().remove(this);
		this.target.getHitGate().remove(this);
	}

	@Override
	public void init(BaseScreen screen) {
		this.target.getActiveGate().add(EntityFilter.ALWAYS);
		this.target.getInvincibleGate().add(this);
		this.target.getHitGate().add(this);
	}

	@Override
	public boolean remove() {
		return this.target.remove() || (this.fadeValue.atMax() && this.isReady());
	}

	@Override
	public boolean test(final BattleEntity dest) {
		// Every entity gets the same answer, decided only by progress: true below 0.8, false
		// after.
		return this.fadeValue.getVal() < 0.8f;
	}

	@Override
	public void update(float delta) {
		this.fadeValue.move(this.isReady(), delta);
		// Alpha is capped at 1 even though fadeValue can go past it.
		final float v = Math.min(this.fadeValue.getVal(), 1.0f);
		this.target.setTint(1, 1, 1, v);
		// Scale overshoots past 1.2 and bounces back towards 1.0
		final float v2 = Math.min(v * 2.5f, 1.4f);
		// Trace: v 0.4 gives scale 1.0, v 0.48 gives 1.2, v 0.52 gives v2 1.3 and scale 1.1, and
		// from v 0.56 on, v2 stays 1.4 and scale 1.0.
		this.target.setScale((v2 > 1.2f) ? 2.4f - v2 : v2);
	}

	@Override
	public void draw(DrawBatch batch, float x, float y) {
		NotificationHooks.draw(this, batch, x, y);
	}

	@Override
	public float getComparisonKey() {
		return NotificationHooks.getComparisonKey(this);
	}

	@Override
	public byte getLayer() {
		return NotificationHooks.getLayer(this);
	}

	@Override
	public String getName() {
		return NotificationHooks.getName(this);
	}

	@Override
	public void hide(BaseScreen prev) {
		NotificationHooks.hide(this, prev);
	}

	@Override
	public boolean isHidden() {
		return NotificationHooks.isHidden(this);
	}

	@Override
	public void resize(Input.Orientation orientation, int width, int height) {
		NotificationHooks.resize(this, orientation, width, height);
	}

	@Override
	public void show(BaseScreen prev) {
		NotificationHooks.show(this, prev);
	}
}
