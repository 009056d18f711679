/*
 * Shows a particle effect in the given colour, drawn from the speed-up visuals, running at double
 * speed and playing a boost sound.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;

public class SpeedUpAbility extends ParticleEffect {

	public SpeedUpAbility(Color color) {
		super(color,
				new IdList().addRandom(Drawables.Visuals_Speed_Up.getId(),14,18),
				false);
		setSpeedScale(2f);
	}
	@Override
	public void init(BaseScreen transition) {
		// The parent's setup runs before the boost sound plays.
		super.init(transition);
		transition.playSound(Sounds.battle_programs_boost);
	}
}
