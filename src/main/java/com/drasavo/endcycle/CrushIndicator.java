/*
 * Crush sprite placed at the owner's position shifted by -5 on y and drawn on layer 7. It shakes
 * the players once, when its 0.2 timer fills after init.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class CrushIndicator extends ParticleSprite {
    public final BattleEntity owner;
    public final BoundedFloat shakeTimer = new BoundedFloat(0.2f);

    public CrushIndicator(BattleEntity owner) {
        super(Drawables.Crush.get(), owner.getPosX(), owner.getPosY() - 5f, 0, -1);
        setLayer((byte) 7);
        this.owner = owner;
    }

    @Override
    public void init(BaseScreen from) {
        super.init(from);
        // Resetting the timer here lets the shake fire again each time the sprite is initialised.
        shakeTimer.toMin();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The shake needs both a successful increase and the timer at its maximum, so it is tied
        // to the moment the 0.2 limit is reached.
        if (shakeTimer.increase(delta) && shakeTimer.atMax())
            owner.getBattle().shakePlayers(0.35f, 1);
    }

    @Override
    public float getComparisonKey() {
        return -1f;
    }
}
