/*
 * A 1.5-duration stance that locks controls, applies its hit property to the user, blocks
 * flinching while active, tints the user gray and delays this attack's gauge. Pressing any battle
 * move or attack key ends it early, and finish fades the tint back to white.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.guarding;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.objects.flickers.types.FadeTintTo;

public class BlockerAttack extends BattleAttack {

	public static final float GRAY_DURATION = 0.2f;

	public static final Color COLOR = new Color(0.3f, 0.3f, 0.3f, 1f);

	public BlockerAttack() {
		super(1.5f);
		// Input is locked for the stance, and triggerButton watches for the keys that end it.
		setLocksControls(true);
	}

	@Override
	public void finish() {
		super.finish();
		getUser().addTint(new FadeTintTo(COLOR, Color.WHITE), GRAY_DURATION);
	}

	@Override
	public void start() {
		super.start();
		getUser().takeHit(getHitProperty());
		// The predicate follows active(), so flinch protection ends with the attack.
		getUser().getFlinchGateState().add(entity -> active());
		getUser().addTint(new FadeTintTo(COLOR), GRAY_DURATION);
		// Gauge delay spans the whole stance plus 2 more.
		getUser().getGauge(getGaugeIndex()).addDelay(getDuration() + 2f);
	}

	@Override
	public boolean triggerButton(InputEvent input) {
		if (acceptsInput(input)) {
			if (input.isPressed()) {
				// Any of the four move or four attack keys ends the block, and that press returns
				// false.
				if (input.matchesKey(KeyCode.BATTLE_MOVE_LEFT)
						|| input.matchesKey(KeyCode.BATTLE_MOVE_DOWN)
						|| input.matchesKey(KeyCode.BATTLE_MOVE_RIGHT)
						|| input.matchesKey(KeyCode.BATTLE_MOVE_UP)
						|| input.matchesKey(KeyCode.BATTLE_ATTACK_1)
						|| input.matchesKey(KeyCode.BATTLE_ATTACK_2)
						|| input.matchesKey(KeyCode.BATTLE_ATTACK_3)
						|| input.matchesKey(KeyCode.BATTLE_ATTACK_4)
					) {
					finish();
					return false;
				}
			}
		}
		return super.acceptsInput(input);
	}
}
