/*
 * Charge unit that stands on one grid cell and, once fully charged, strikes entities sharing that
 * cell that are not of its own party, removing enemy grenade wrappers as it goes. From
 * attachToBattle until dispose it listens to battle events. Delayed hits aimed at it are stripped
 * and recorded, and when the projectile of a recorded hit lands, the record is dropped and a
 * starfield effect is spawned there. It can always be hit, and its interaction ends when remove()
 * reports true or the source hit deals no damage.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.hits.HitAction;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

public class FireMantle extends ChargeUnit implements EntityFilter, EventHandler, Interactable {
    public final List<DelayedHit> delayedHits = new ArrayList<>();
    public HitProperty source;

    /**
     * Party used by test; when it is NEUTRAL, every other entity on the cell is a target.
     */
    public Party party;

    public FireMantle(ID id, HitProperty source, int gridX, Party party, int particles, int layer) {
        super("Fire Mantle", id, gridX, party, particles, layer);
        setBaseOffset(5f);
        setMaxDistance(15f);
        setHasGrid(false);
        setChargeRate(0.5f);
        setDrawables((Drawable[]) null);
        this.source = source;
        this.party = party;
    }

    @Override
    public void dispose() {
        super.dispose();

        // Undoes the listener registration made in attachToBattle.
        getBattle().removeListener(this);
    }

    @Override
    public void discharge() {
        super.discharge();
        // Discharging also stuns the mantle if it is alive, just as a successful hit in update
        // does.
        stunIfAlive();
    }

    @Override
    public void attachToBattle(BattleScreen battle) {
        super.attachToBattle(battle);

        setDepth(getPosY() + 1.1f);
        battle.addListener(this);
        playSound(Sounds.battle_programs_rustle);
    }

    @Override
    public boolean canPlaceAt(int gridX, int gridY) {
        return !getField().isBlocked(gridX, gridY);
    }

    @Override
    public void handle(GameEvent event) {
        // Only delayed hits whose first argument is this mantle are recorded.
        if (event.getType() == EventType.BATTLE_DELAYED_HIT && event.getArgument(0) == this) {
            DelayedHit sh = (DelayedHit) event.getTrigger();

            // Strip the hit's own action and property; the mantle applies them itself.
            sh.setHitAction(null);
            sh.setProperty(null);

            delayedHits.add(sh);
        } else if (event.getType() == EventType.BATTLE_SHOT_HIT
                && event.getTrigger() instanceof ProjectileEntity) {
            ProjectileEntity entity = ((ProjectileEntity) event.getTrigger());
            // remove returns true only for a recorded program, so unrelated projectiles are
            // ignored; the mantle is then taken out of that program's hit list, compared by
            // identity.
            if (delayedHits.remove(entity.getProgram())) {
                entity.getProgram().getHitEntities().removeValue(this, true);

                // The effect's x offset is tileY * 0.5 - 8 for projectiles moving toward positive
                // x, and 0 otherwise; for example, tileY 20 gives 2.
                spawnEffect(entity, entity.getVelocityX() > 0 ?
                        entity.getTileY() * 0.5f - 8f : 0, 0);

            }
        }
    }

    @Override
    public boolean test(BattleEntity entity) {
        // Returns true for entities to skip: the mantle itself, anything off its cell, and members
        // of its own party unless that party is NEUTRAL.
        return entity == this || entity.getGridX() != getGridX() || entity.getGridY() != getGridY()
                || (party != Party.NEUTRAL && entity.getParty() == party);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // The sweep runs only when the charge equals exactly 1f.
        if (canAct() && isAlive() && getCharge() == 1f) {
            // Wrappers are collected here and removed after the loop, so the entity array is not
            // changed while it is being iterated.
            List<BattleEntity> removedWrappers = new ArrayList<>();
            for (BattleEntity entity : getEntities()) {
                if (!test(entity)) {
                    // Remove all enemy grenades.
                    if (entity instanceof TempEntity) {
                        TempEntity temp = (TempEntity) entity;
                        if (temp.getOwner() instanceof Grenade) {
                            Grenade grenade = (Grenade) temp.getOwner();
                            spawnEffect(grenade, 0, 0);
                            getBattle().removeObject(grenade);
                            getBattle().removeObject((ScreenElement) temp);
                            // The wrapper is also removed from the field array once the iteration
                            // is done.
                            removedWrappers.add(entity);
                            continue;
                        }
                    }

                    // Only the first entity that accepts the hit is struck; the mantle is then
                    // stunned and the loop stops.
                    if (entity.takeHit(source)) {
                        stunIfAlive();
                        break;
                    }
                }
            }
            for (BattleEntity removed : removedWrappers) {
                getEntities().removeValue(removed, true);
            }
        }
    }

    public void spawnEffect(SpriteEntity entity, float x, float y) {
        ParticleEffect effect = new StarfieldEffect();

        effect.setOffsetX(entity.getCenterX() + x);
        effect.setOffsetY(entity.getCenterY() + y);
        // The effect spreads 8 wide and over half the height of the entity it is anchored to.
        effect.setSpreadWidth(8);
        effect.setSpreadHeight(entity.getHeight() * 0.5f);
        effect.setAnchor(entity);

        getBattle().addObject(effect, true);
    }

    @Override
    public boolean isInRange(BattleEntity entity, int gridX, int gridY) {
        // An entity counts as in range only in the mantle's column, at rows not above its own row
        // value.
        return gridX == getGridX() && gridY <= getGridY();
    }

    @Override
    public boolean isFinished(BattleEntity entity) {
        return remove() || source.getDamage() == 0;
    }

    @Override
    public boolean canBeHit(HitProperty hit) {
        return true;
    }
}
