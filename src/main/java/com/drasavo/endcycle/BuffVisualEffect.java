package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;

public class BuffVisualEffect extends ParticleEffect {
    public BuffVisualEffect(Color color) {
        // 10 to 15 particles of the buff visual; the final false is passed to the superclass.
        super(color, new IdList().addRandom(Drawables.Visuals_Buff.getId(), 10, 15), false);
    }

    @Override
    public void init(BaseScreen from) {
        super.init(from);
        // The sound plays each time the effect is initialised.
        playSound(Sounds.battle_entity_buff);
    }
}
