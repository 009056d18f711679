/*
 * Tracks a battle entity's crush gauge, held in crush as a value from 0 to 1. addCrush raises the
 * gauge and restarts crushMeter, and tick drains it once crushMeter is full. clampCrush turns
 * reaching 1 into crush() and reaching 0 into recover(). While crushed, the gauge drains faster
 * and the entity flashes, and syncCrushState updates the other battlers' gauges and the stage's
 * crush state. draw recomputes and renders the bar on every call.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import lombok.NonNull;

public class CrushStatus {

    public final BattleEntity entity;

    public boolean crushed;
    /**
     * Delay before draining, bounded 0 to 2.5 and counted up by tick deltas. addCrush resets it,
     * so a hit holds the gauge for 2.5 units of delta before it starts to fall.
     */
    public BoundedFloat crushMeter;
    public double crush;
    public double crushRate = 1.0;
    public double tintTimer;

    public final VocBackground2 crushBar = new VocBackground2(0, 0, (byte) 0, 0f, 5f);
    public final Drawable background = Drawables.Crush_BG.get();
    public final Drawable foreground = Drawables.Crush_FG.get();

    /**
     * Drain per unit of delta; as a float literal widened to double, it is slightly above 0.1.
     */
    public final static double CRUSH_REDUCE = 0.1f;
    public final static double TINT_TIMER = 0.033f;

    public CrushStatus(@NonNull final BattleEntity entity) {
        this.entity = entity;
        crushMeter = new BoundedFloat(0f, 2.5f);
    }

    public void setCrushed(boolean crushed) {
        this.crushed = crushed;
    }

    public double getCrush() {
        return crush;
    }

    public BoundedFloat getCrushMeter() {
        return crushMeter;
    }

    public double getCrushRate() {
        return crushRate;
    }

    public boolean isCrushed() {
        return crushed;
    }

    /**
     * Recover from crush.
     */
    public void recover() {
        if (crushed) {
            crushed = false;
            syncCrushState(false);
            entity.clearFlash();
            entity.setState(BattlePatchworkState.STUN_END);
            entity.triggerEvent(EventType.BATTLE_CRUSH_RECOVER, entity);
        }
    }

    public final void updateBar() {
        // Bar length is crush times the foreground width minus one, e.g. crush 0.5 with width 41
        // gives 20.
        crushBar.setValue(((float) crush * (foreground.getWidth() - 1)));
        if (crushed) {
            final Color color = ColorScheme.current();
            crushBar.setColor(color.r, color.g, color.b, 1f);
        } else {
            final float t = Interpolations.triangleLerp(0.9f, 1f, 2f);
            crushBar.setColor(t * 1f, t * 0.9f, t * 0.1f, 1f);
        }
    }

    /**
     * Deplete the crush bar by an exact amount.
     */
    public void relieve(float points) {
        if (points > 0f) {
            clampCrush(crush - points);
        }
    }

    public void tick(final float delta) {
        // Drain is 0.1 times crushRate per unit of delta, or 0.4 while crushed; e.g. crushed with
        // delta 0.5 removes 0.2. A crushed entity drains at once, without waiting for the meter.
        if (crushed || crush > 0) {
            crushMeter.increase(delta);
            if (crushed || crushMeter.atMax()) {
                clampCrush(crush - delta * CRUSH_REDUCE * (crushed ? 4 : crushRate));
            }
        }
        if (crushed) {
            tintTimer += delta;
            if (tintTimer > TINT_TIMER) {
                if (entity.getFlashIntensity() > 1f) {
                    entity.clearFlash();
                } else {
                    final Color tint = Color.FIREBRICK;
                    entity.setFlash(tint.r + 1f, tint.g + 1f, tint.b + 1f,1.4f);
                }
                // Subtracting rather than zeroing keeps leftover time, so the flash toggles at a
                // steady rate even when delta is uneven.
                tintTimer -= TINT_TIMER;
            }
        }
    }

    public void setCrushRate(double crushRate) {
        this.crushRate = crushRate;
    }

    /**
     * Add crush points.
     */
    public void addCrush(int points) {
        if (!crushed && points > 0) {
            // Gain shrinks with hit count: 100 points at 0 hits give 0.13 and at 100 hits give
            // 0.1. From 434 hits the factor is no longer positive and nothing is added.
            final double crush = 0.001 * points * (1.3 - 0.003 * entity.getHitCount());
            if (crush > 0) {
                clampCrush(this.crush + crush);
                crushMeter.toMin();
            }
        }
    }

    public void clampCrush(double crush) {
        // crush() and recover() each act only on a change of state, so repeated clamping at a
        // bound fires no extra events.
        if (crush >= 1.0) {
            crush();
            crush = 1.0;
        } else if (crush <= 0) {
            recover();
            crush = 0;
        }
        setCrush(crush);
    }

    /**
     * Puts the entity into the crushed state.
     */
    public void crush() {
        if (!crushed) {
            crushed = true;
            entity.clearActions();
            // The entity stays inactive for as long as it is crushed.
            entity.getActiveGate().add((target) -> isCrushed());
            entity.setState(BattlePatchworkState.STUN_START);
            syncCrushState(true);
            entity.getBattle().addObject(new CrushIndicator(entity), true);
            entity.playSound(Sounds.battle_entity_crush);
            entity.triggerEvent(EventType.BATTLE_CRUSH, entity);
        }
    }

    public void setCrush(final double crush) {
        this.crush = crush;
    }

    public void syncCrushState(boolean sync) {
        // Neutral entities leave gauges and the stage untouched.
        if (entity.getParty() != Party.NEUTRAL) {
            final BattleScreen battle = entity.getBattle();
            final EntityList entities = battle.getEntities().excludeParty(entity.getParty());
            entities.removeValue(entity, true);
            final EntityList active = entities.excludeDisabled(entities);
            // others is true when, after this entity is dropped, excludeDisabled still returns
            // entries; the stage gets true if so or when crushing.
            final boolean others = !active.isEmpty();
            if (sync) {
                // The list is cleared and reused as the output of the second excludeParty call,
                // and each entity in that result refreshes its gauges.
                entities.clear();
                final Array<BattleEntity> fellows = battle.getEntities().excludeParty(entity.getParty().invert(), entities);
                for (int i = 0; i < fellows.size; i++) {
                    fellows.get(i).updateGauges();
                }
            }
            final BattleMusicProcessor stage = battle.getStage();
            if (stage != null) {
                stage.setCrushState(others || sync);
            }
        }
    }

    /**
     * draws crush status bar.
     */
    public void draw(final DrawBatch batch, final float x, final float y) {
        background.draw(batch, x, y);
        updateBar();
        crushBar.draw(batch, 0.5f + x, y);
        foreground.draw(batch, x, y, entity.getTint());
    }

}
