/*
 * Rushes the user forward. When the rush meets an object or the field border, it plays the attack
 * animation and, after 0.1 s, strikes the tile in front with a short hit, a slash sprite and a
 * sound.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.HitVisuals;
import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.RushAttack;

public class SwordAttack extends RushAttack {
    public SwordAttack() {
        super(0.4f);
    }

    @Override
    public boolean hitBorder() {
        // Reaching the border is handled the same as meeting an object, so the slash still
        // happens. null is passed because no entity was met.
        hitObject(null);
        return true;
    }

    @Override
    public boolean hitObject (EntityList hit) {
        attackAnimation();
        setAnimationDuration(getDuration());
        schedule(this::slashPanel, 0.1f);
        return true;
    }

    public void slashPanel() {
        int x = getXTileInFront();
        int y = getYTile();

        DelayedHit delay = Effects.builderFor(this)
                .setDuration(0.2f)
                .setXTile(x)
                .setYTile(y)
                .build();
        Effects.applyHit(getBattle(), delay);

        ParticleSprite p = HitVisuals.createIconEffect(getUser(),
                Drawables.sword_slash_1.getId());
        p.setPosX(p.getPosX() + 7);
        p.setFlipX(getUser().isFlipped());
        getBattle().addObject(p, true);

        playSound(Sounds.battle_programs_sword_1.get());
    }
}
