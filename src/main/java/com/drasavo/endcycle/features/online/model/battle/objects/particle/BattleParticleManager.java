/*
 * Registers a ParticleSprite with the duplicate-object manager base. It pairs
 * BattleParticleCreator, which copies nothing from the sprite, with BattleParticleInfo and generic
 * infos for patchwork, patchwork state, position, offset, scale, flip and tint. removeClientObject
 * answers false, as in the other battle-object managers.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.particle;

import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectFlipInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectOffsetInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkStateInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPositionInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectScaleInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.GameObjectTintInfo;
import com.drasavo.endcycle.engine.online.model.managers.DuplicateScreenObjectManager;

public class BattleParticleManager extends DuplicateScreenObjectManager<ParticleSprite> {
    public BattleParticleManager(ParticleSprite gameObject) {
        // Eight infos are passed, with BattleParticleInfo first and the generic ones after it in
        // this fixed order.
        super(gameObject, BattleParticleCreator::new, new BattleParticleInfo(), new GameObjectPatchworkInfo<>(),
                new GameObjectPatchworkStateInfo<>(), new GameObjectPositionInfo<>(), new GameObjectOffsetInfo<>(),
                new GameObjectScaleInfo<>(), new GameObjectFlipInfo<>(), new GameObjectTintInfo<>());
    }

    @Override
    public boolean removeClientObject() {
        return false;
    }
}
