/*
 * Carries the entity's drawable array. apply also sets the death sound to null on every call.
 * isDifferent compares the arrays with Arrays.equals, element by element, so a new array holding
 * equal elements is not a change. update stores the entity's own array reference.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.BattleEntity;

import java.util.Arrays;

public class BattleEntityDeathInfo<T extends BattleEntity> extends BattleEntityInfo<T> {
    public Drawable[] drawables;

    public Drawable[] getDrawables() {
        return drawables;
    }

    public void setDrawables(Drawable[] drawables) {
        this.drawables = drawables;
    }

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        object.setDrawables(drawables);
        // The SoundInfo cast picks that overload of setDeathSound for the null argument.
        object.setDeathSound((SoundInfo) null);
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        return !Arrays.equals(drawables, object.getDrawables());
    }

    @Override
    public void update(BattleEntity object) {
        drawables = object.getDrawables();
    }
}
