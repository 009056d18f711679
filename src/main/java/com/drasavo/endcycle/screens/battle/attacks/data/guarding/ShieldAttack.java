/*
 * Puts a pulsing barrier overlay on each target and applies the hit property to it. Once the
 * overlay is initialised in the battle, it adds the SHIELDED predicate to the target's action gate
 * and listens for events, stopping on the target's first damage block or when its animation state
 * passes 15. A static map keeps one listener per entity for all instances, so a new shield stops
 * the previous one.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.guarding;

import com.drasavo.endcycle.BaseScreen;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.EntityPredicate;
import com.drasavo.endcycle.EventHandler;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.data.attached.transitions.ScaleUpTransition;

import java.util.HashMap;
import java.util.Map;

public class ShieldAttack extends BattleAttack {

	/**
	 * Static, so it spans every ShieldAttack; stop does not remove entries, they are only replaced
	 * by addShield.
	 */
	public static final Map<BattleEntity, ShieldListener> shieldListeners = new HashMap<>();

	public ShieldAttack() {
		super(0.3f);
	}

	public static class ShieldListener extends OverlayEffect implements EventHandler {
		public BattleEntity entity;

		public ShieldListener(BattleEntity entity, Drawable initialDrawable) {
			super(entity, initialDrawable, false);
			this.entity = entity;
			setTransition(new ScaleUpTransition());
			setPulsate(true);
		}

		@Override
		public void handle(GameEvent event) {
			if (event.getType() == EventType.BATTLE_DAMAGE_BLOCK && event.getTrigger() == getAttached()) {
				stop();
			}
		}

		/**
		 * Gate and listener are added on init when the battle adds the overlay, not in the
		 * constructor; stop reverses both.
		 */
		@Override
		public void init(BaseScreen screen) {
			super.init(screen);
			// disable actions and listen to events
			entity.getActionGate().add(EntityPredicate.SHIELDED);
			entity.getBattle().addListener(this);
		}

		public void stop() {
			entity.getBattle().removeListener(this);
			entity.getActionGate().remove(EntityPredicate.SHIELDED);
			setActive(false);
		}

		@Override
		public void update(float delta) {
			super.update(delta);
			// The isActive check keeps stop from running again each frame after the effect is
			// deactivated.
			if (isActive() && getAnimState() > 15) {
				stop();
			}
		}
	}

	public void addShield(BattleEntity target) {
		// The old listener is stopped, leaving only one shield listening for each target.
		final ShieldListener prevListener = shieldListeners.remove(target);
		if (prevListener != null) {
			prevListener.stop();
		}

		final ShieldListener newListener = new ShieldListener(target, Drawables.b_barrier.get());
		getBattle().addObject(newListener, true);

		shieldListeners.put(target, newListener);
	}

	@Override
	public void start() {
		super.start();
		castAnimation();
		playSound(Sounds.battle_programs_barrier.get());
		for (BattleEntity target : getTargets()) {
			addShield(target);
			target.takeHit(getHitProperty());
		}
	}
}
