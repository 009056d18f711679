/*
 * White particle effect of two star drawables, each added through addRandom with 8 and 12.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawables;

public class StarfieldEffect extends ParticleEffect {
	public StarfieldEffect() {
		super(Color.WHITE, new IdList().addRandom(Drawables.Visuals_Star_1.getId(), 8, 12).addRandom(Drawables.Visuals_Star_2.getId(), 8, 12), false);
	}

	@Override
	public void init(BaseScreen transition) {
		super.init(transition);
		// Runs five updates with deltas 0, 1/60 up to 4/60, about 0.17 seconds in total, so the
		// starfield starts already advanced.
		for (int i = 0; i < 5; i++) {
			update(i / 60f);
		}
	}

}
