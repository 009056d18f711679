/*
 * Builds a client ParticleSprite with a null drawable at position zero and returns the result of
 * applyAll. The copying constructor reads nothing from the source particle, so any other setting
 * has to arrive through applyAll.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.particle;

import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

public class BattleParticleCreator extends ScreenObjectCreator<ParticleSprite> {
    public BattleParticleCreator() {
    }

    public BattleParticleCreator(ParticleSprite particle) {

    }

    @Override
    public ParticleSprite create(OnlineClientGameScreen gameScreen, float messageTimeSent) {
        ParticleSprite result = new ParticleSprite(null, 0.0F, 0.0F);
        return applyAll(gameScreen, result, messageTimeSent);
    }
}
