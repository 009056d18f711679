/*
 * For counterDuration after start, the user holds the counter state with its actions gated and
 * listens for battle events. If the user blocks damage in that window, listening stops and the
 * wrapped attack starts, aimed only at the hit's owner. update either advances the started wrapped
 * attack or counts the window down, closing it at zero. Because active() also counts an open
 * window, the attack stays active though its own duration is 0.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.guarding;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ConditionList;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.EventHandler;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.WrapperAttack;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Starts the wrapped attack against the attacker if the user blocks damage within a short counter duration.
 *
 */
public class CounterWrapperAttack extends WrapperAttack implements ConditionList.TransientCondition, EventHandler {

	/**
	 * Overlay shown at start; nothing is shown when create returns null.
	 */
	public DrawableId counterDrawable = new DrawableId(Drawables.Counter);
	public Color flickerColor = new Color(Color.WHITE);
	public float counterDuration = 0.5f;
	/**
	 * When set, the user flickers in flickerColor for the window and its tints are cleared when
	 * the window closes.
	 */
	public boolean flicker;

	/**
	 * Remaining counter window, starting full; null means no window is open.
	 */
	public transient BoundedFloat counter;

	public CounterWrapperAttack() {
		super(0f);
		setEmptyGauge(true);
	}

	@Override
	public boolean active() {
		return super.active() || counter != null;
	}

	/**
	 * Closes the window, plays the cast animation and applies this attack's hit property straight
	 * to the target.
	 */
	public void counter(BattleEntity target) {
		counter = null;
		castAnimation();
		target.takeHit(getHitProperty());
	}

	@Override
	public void finish() {
		super.finish();
		stopCountering();
	}

	@Override
	public void handle(GameEvent event) {
		// Only blocks whose trigger is this user count; the hit's owner becomes the sole target.
		if (event.getType() == EventType.BATTLE_DAMAGE_BLOCK && event.getTrigger() == getUser()) {
			HitProperty hitProperty = (HitProperty) event.getArgument(0);
			BattleEntity target = hitProperty.getOwner();

			// The window is closed first, so a later block cannot start the wrapped attack again.
			stopCountering();
			getWrapped().setTargets(new EntityList(target));
			startWrapped();
		}
	}

	@Override
	public void start() {
		super.start();
		// test returns active(), so the user's actions stay gated while the window or wrapped
		// attack runs.
		getUser().getActionGate().add(this);
		getUser().setState(BattlePatchworkState.COUNTER);
		if (flicker) getUser().addFlicker(counterDuration, flickerColor.r, flickerColor.g, flickerColor.b, flickerColor.a);

		getBattle().addListener(this);
		counter = new BoundedFloat(counterDuration);
		counter.toMax();

		// choose counter effect
		final Drawable counter = counterDrawable.create();
		if (counter != null) {
			OverlayEffect overlay = new OverlayEffect(getUser(), counter, true);
			// Overlay offset is a fifth of the user's render position.
			overlay.setX(getUser().getRenderX() * 0.2f);
			overlay.setY(getUser().getRenderY() * 0.2f);

			getBattle().addObject(overlay, true);
		}
	}

	public void stopCountering() {
		counter = null;
		getBattle().removeListener(this);
		if (flicker) getUser().clearTints();
	}

	@Override
	public boolean test(BattleEntity entity) {
		return active();
	}

	@Override
	public void update(float delta) {
		if (isWrappedStarted()) {
			updateWrapped(delta);
		} else if (counter != null) {
			// Once decrease returns false the window closes without a counter.
			if (!counter.decrease(delta)) {
				stopCountering();
			}
		}
	}
}
