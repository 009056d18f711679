/*
 * Spawned battle entity that, while it can attack, keeps firing a thin projectile along its row in
 * the direction it faces. Each update adds the frame time to castCooldown. When the cooldown
 * reports it can grow no further, it is reset and a shot carrying the owner's hit property is
 * launched, a sound plays and the state becomes casting.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.graphics.patchworks.Patchworks;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class EyeCasterPatchwork extends SpawnedEntity {

    public HitProperty owner;
    public BoundedFloat castCooldown;

    public EyeCasterPatchwork(boolean facingLeft, int xTile, int yTile, Party party, HitProperty property) {
        super(Patchworks.Lukor.getId(), property, 1000, party, xTile, yTile);
        this.setFlipped(facingLeft);
        owner = property;
        castCooldown = new BoundedFloat(3f);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (canAttackNow()) {
            // A false result from increase triggers the shot, and toMin restarts the build-up so
            // the next shot waits a full cycle.
            if (!castCooldown.increase(delta)) {
                castCooldown.toMin();
                Drawable d = Drawables.b_eye.get();
                DelayedHit hit = DelayedHit.newBuilder().setProperty(owner).setXTile(getGridX()).build();
                // The shot starts 5 pixels past the panel edge on the facing side. With 40-pixel
                // panels at column 2, x is 75 facing left or 125 facing right.
                float xf = this.getField().toScreenX((float) getGridX()) + (this.isFlipped() ? -5 : this.getField().getPanelWidth() + 5);
                float yf = this.getField().toScreenY(this.getGridY()) + 10;
                ProjectileEntity bullet = new ProjectileEntity(d, xf, yf, hit, 1f, this.isFlipped() ? -15f : 15f, 0f);
                bullet.setOriginY(20f);
                bullet.setIgnoreStop(true);
                bullet.setWidth(10);
                bullet.setHeight(1);
                bullet.setSpeed2(6f);
                this.getBattle().addObject(bullet, true);
                this.playSound(Sounds.battle_programs_aaaaaaaaaa);
                setState(BattlePatchworkState.CASTING);
            }
        }
    }
}
