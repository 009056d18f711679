/*
 * Particle effect built from the speed-down visual through IdList.addRandom, with a speed scale of
 * 0.75 and a spread height of 18. init runs the base setup first, then plays the entity debuff
 * sound on the given screen.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;

public class SpeedDownEffect extends ParticleEffect {
    public SpeedDownEffect(Color color) {
        super(color, new IdList().addRandom(Drawables.Visuals_Speed_Down.getId(), 14, 18), true);
        setSpeedScale(0.75f);
        setSpreadHeight(18f);
    }

    @Override
    public void init(BaseScreen transition) {
        super.init(transition);
        transition.playSound(Sounds.battle_entity_debuff);
    }
}
