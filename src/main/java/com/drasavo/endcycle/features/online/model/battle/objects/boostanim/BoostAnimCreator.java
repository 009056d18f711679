/*
 * Captures a ParticleEffect's offset, speed scale, layer, tint, anchor and drawable ids, and
 * rebuilds an equivalent effect on the client. create builds the effect from the tint, drawables
 * and reversal flag, then sets the remaining values, and sets the anchor last.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.boostanim;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.ParticleEffect;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.features.online.OnlineUtils;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

public class BoostAnimCreator extends ScreenObjectCreator<ParticleEffect> {

    public float x;
    public float y;
    public boolean invert;
    public float speed;
    public byte layer;
    public Color color;
    /**
     * Transferred-object id of the anchor. create skips anchoring when this is null.
     */
    public Long following;
    public List<ID> drawables;

    public BoostAnimCreator() {
    }

    public BoostAnimCreator(ParticleEffect particleEffect) {
        this.x = particleEffect.getOffsetX();
        this.y = particleEffect.getOffsetY();
        this.speed = particleEffect.getSpeedScale();
        this.layer = particleEffect.getLayer();
        this.color = particleEffect.getTint();
        this.following = OnlineUtils.getObjectId(particleEffect.getAnchor());
        this.drawables = particleEffect.getIds();
        this.invert = particleEffect.isReversed();
    }

    @Override
    public ParticleEffect create(OnlineClientGameScreen onlineClientGameScreen, float time) {
        ParticleEffect particleEffect = new ParticleEffect(color, drawables, invert);

        particleEffect.setSpeedScale(speed);
        particleEffect.setOffsetX(x);
        particleEffect.setOffsetY(y);
        particleEffect.setLayer(layer);

        // There is no instanceof check here. The cast expects the object found to be a
        // SpriteEntity or null, and an object of any other type would raise ClassCastException.
        if (following != null) {
            particleEffect.setAnchor((SpriteEntity) onlineClientGameScreen.getTransferredObject(following));
        }
        return particleEffect;
    }




}
