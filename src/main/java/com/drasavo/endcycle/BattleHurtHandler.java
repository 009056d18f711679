/*
 * Turns BATTLE_HURT events on living entities into screen feedback. A hit of 300 or more on a
 * ready entity zooms the camera onto it. A smaller hit, or any hit on an entity that is not ready,
 * shakes the screen and halts it briefly once the damage is at least 25.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.events.EventType;

import lombok.NonNull;

public class BattleHurtHandler implements EventHandler {
	@NonNull
	public final BattleScreen screen;

	public BattleHurtHandler(@NonNull BattleScreen screen) {
		if (screen == null) {
			throw new NullPointerException("screen");
		}
		this.screen = screen;
	}

	@Override
	public void handle(GameEvent event) {
		EventType type = event.getType();
		if (type == EventType.BATTLE_HURT) {
			BattleEntity entity = (BattleEntity) event.getTrigger();
			if (entity.isAlive()) {
				float damage = (float) (int) event.getArgument(0);
				if (damage < 300f || !entity.isReady()) {
					if (damage < 25f) {
						return;
					}
					if (!entity.isReady()) {
						damage *= 0.5f;
					}
					// Strength is damage × 0.004, clamped to 0.25..1. For example, 100 damage
					// gives 0.4, so the shake is 2 by 2 for 0.26 seconds. A not-ready entity's
					// damage is halved first, so 60 becomes 30 and lands on the 0.25 floor.
					float s = MathUtils.clamp(damage * 0.004f, 0.25f, 1f);
					screen.shake(s * 5f, s * 5f, 0.14f + (s * 0.3f));
					this.screen.haltFor(0.017f, null);
				} else {
					this.screen.zoomOn(entity, 1.1f, 0.4f, 5);
				}
			}
		}
	}
}
