/*
 * A stationary fire enemy with one health point that works as a bomb. A fire hit while it is
 * active lights a 0.5 fuse and tints it red instead of dealing damage. update moves the fuse on,
 * and once the fuse reports its maximum, explode removes the sprite, stuns the entity and
 * schedules delayed hits on the eight tiles around it, all built from the shared battleContext
 * hit. While the fuse is lit, movement is ignored and isInRange covers the 3x3 block around the
 * entity.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class ExplodingEntity extends Enemy implements Interactable {
    public BoundedFloat fireCharge;
    public final EntityList affectedEntities = new EntityList();
    public final HitProperty battleContext;

    public ExplodingEntity(ID id, HitProperty hitProperty, int power, Party party, int x, int y) {
        super("Exploding Entity", id, power, party, VocElement.FIRE, x, y);
        this.setMaxHealth(1);
        this.getHealth().setHealth(1);
        this.battleContext = hitProperty;
        this.setStationary(true);
    }

    public void explode() {
        this.setDrawables((Drawable[])null);
        this.playSound(Sounds.explosions_1.get());
        this.stunIfAlive();
        // All eight hits share this list, and it is cleared here so that entities recorded by an
        // earlier explosion are not carried over.
        this.affectedEntities.clear();

        // dx and dy each run from -1 to 1, giving nine offsets; the centre is skipped, which
        // leaves eight tiles.
        for(int dx = -1; dx <= 1; ++dx) {
            for(int dy = -1; dy <= 1; ++dy) {
                if (dx != 0 || dy != 0) {
                    // Orthogonal neighbours are hit at once, diagonal ones a little later.
                    this.addExplosionEffect(this.getGridX() + dx, this.getGridY() + dy, (dx == 0) != (dy == 0) ? 0.0F : 0.2F);
                }
            }
        }

    }

    @Override
    public void attachToBattle(BattleScreen battle) {
        super.attachToBattle(battle);
        // If the fuse was lit before the entity was attached, the red tint is applied again for
        // the full length of the fuse.
        if (this.fireCharge != null) {
            this.tint(this.fireCharge.getMax(), 1.0F, 0.3F, 0.3F, 1.0F);
        }

        this.setDepth(this.getDepth() - 1.0F);
    }

    // A fire hit starts the fuse instead of dealing damage.
    @Override
    public boolean takeHit(HitProperty hit) {
        // Only the first fire hit lights the fuse; later fire hits and all non-fire hits take the
        // normal damage path.
        if (this.isActive() && this.fireCharge == null && hit.getElement() == VocElement.FIRE) {
            this.fireCharge = new BoundedFloat(0.5F);
            this.tint(this.fireCharge.getMax(), 1.0F, 0.3F, 0.3F, 1.0F);
            return true;
        } else {
            return super.takeHit(hit);
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (this.isActive() && this.fireCharge != null && this.fireCharge.increase(delta) && this.fireCharge.atMax()) {
            this.explode();
        }

    }

    @Override
    public void moveX(int amount, boolean force) {
        if (this.fireCharge == null) {
            super.moveX(amount, force);
        }

    }

    @Override
    public void moveY(int amount, boolean force) {
        if (this.fireCharge == null) {
            super.moveY(amount, force);
        }

    }

    public void addExplosionEffect(int x, int y, float delay) {
        DelayedHit.DelayedHitBuilder builder = Effects.builderFor(this.battleContext).setHitEntities(this.affectedEntities);
        builder.setHitAction(Effects.NO_OP);
        builder.setXTile(x).setYTile(y).setDelay(delay).setDuration(0.1F);
        this.getBattle().addObject(builder.build(), true);
        // This runs once per tile, so one explosion shakes the battle eight times.
        this.getBattle().shake(2.0F, 2.0F, 0.3F);
    }

    @Override
    public boolean isInRange(BattleEntity entity, int x, int y) {
        return this.fireCharge != null && x >= this.getGridX() - 1 && x <= this.getGridX() + 1 && y >= this.getGridY() - 1 && y <= this.getGridY() + 1;
    }

    @Override
    public boolean isFinished(BattleEntity entity) {
        return this.remove() || this.battleContext.getDamage() == 0;
    }
}
