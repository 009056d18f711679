/*
 * Enemy with no drawables or death sound that acts as an ice block. On each update it hits other
 * units sharing its cell with the stored HitProperty, and once a hit lands it becomes blocked and
 * stunned. When the cube is not move-locked, a push is rewritten to a fixed intensity of 8 in the
 * push direction. If the resulting Immunity carries a non-zero distance, the cube leaves the grid,
 * reserves its destination and stays inflicting until update finds no Immunity and
 * restoreInflicting reclaims its cells. The inflicting and blocked flags also narrow isPlaceable
 * when spawning.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.utils.ID;

public class IceCube extends Enemy {

    public boolean inflicting = false;
    public boolean blocked = false;
    /**
     * Hit dealt to units on the cube's cell; applyPushAilment reassigns its owner to a non-null
     * pusher.
     */
    public HitProperty source;
    /**
     * How far the blocked cube sinks each frame.
     */
    public int velocity;

    /**
     * Scratch list cleared and refilled from the panel's units on each refreshBlocked call; the
     * loop iterates this copy rather than the panel's collection.
     */
    public final EntityList siblings = new EntityList();

    public IceCube(ID skill, HitProperty source, int lvl, Party party, int x, int y) {
        super("IceCube", skill, lvl, party, source.getElement(), x, y);
        setDrawables((Drawable[]) null);
        setDeathSound((SoundInfo) null);
        setOriginX(-4f);
        setAttackLocked(true);
        this.source = source;

    }

    /**
     * Does nothing once the cube is dead or already blocked, so any later call after blocking
     * returns at this guard.
     */
    public void refreshBlocked() {
        if (isAlive() && !blocked) {
            BattlePanelGrid field = getField();
            BattleFieldPanel panel = field.getPanel(getGridX(), getGridY());

            if (panel != null) {
                siblings.clear();
                siblings.addAll(panel.getUnits());
                for (BattleEntity be : siblings) {
                    // Skips itself and units not exactly on its cell; a casting unit is hit only
                    // while inflicting is set.
                    if (be != this && be.getGridX() == getGridX() && be.getGridY() == getGridY() && (inflicting || !be.isCasting())) {
                        if (be.takeHit(source)) {
                            blocked = true;
                        }
                    }
                }

                // Update local blocked state and adjust sprite if necessary.
                if (blocked) {
                    // Runs in the same call that sets blocked; later calls stop at the guard, so
                    // the origin shifts by velocity only once.
                    setOriginY(getOriginY() + getVelocity());
                    setOriginX(0);
                    stunIfAlive();
                }
            }
        }
    }

    public final void restoreInflicting() {
        if (inflicting) {
            inflicting = false;
            setHasGrid(true);
            claimGridCells();
        }
    }

    @Override
    public AilmentState inflictAilment(BattleEntity cause, AilmentInflict inflict) {
        // Floating adds both push ailments and then takes the base path, so the push rewriting
        // below never runs for it.
        if (inflict.getType() == AilmentType.FLOATING) {
            getAilments().add(AilmentType.PUSH);
            getAilments().add(AilmentType.PUSH_VERTICAL);

            return applyBaseAilment(cause, inflict);
        }

        // A move-locked cube receives push ailments unchanged through the base path.
        if (!isMoveLocked() && (inflict.getType() == AilmentType.PUSH || inflict.getType() == AilmentType.PUSH_VERTICAL)) {
            return applyPushAilment(cause, inflict);
        } else {
            return applyBaseAilment(cause, inflict);
        }
    }

    public AilmentState applyBaseAilment(BattleEntity cause, AilmentInflict inflict) {
        return super.inflictAilment(cause, inflict);
    }

    public AilmentState applyPushAilment(BattleEntity cause, AilmentInflict inflict) {
        if (cause != null) {
            source.setOwner(cause);
        }

        // Clears any earlier push first, so the cube is back on the grid before the new push is
        // applied.
        restoreInflicting();
        // Keeps only the sign of the intensity, e.g. -3 becomes -8, 5 becomes 8 and 0 stays 0.
        inflict = new AilmentInflict(inflict.getType(), 8 * Math.signum(inflict.getIntensity()), 0);
        // True only during the base call, then cleared; it is set again below if the push produced
        // a move distance.
        inflicting = true;

        AilmentState state = applyBaseAilment(cause, inflict);
        inflicting = false;

        if (state != null && state.getAilment2() instanceof Immunity) {
            Immunity im = ((Immunity) state.getAilment2());
            if (im.getDistance() != 0) {
                setHasGrid(false);
                // Distance goes to the row for a vertical push and to the column otherwise, e.g. a
                // horizontal push of distance 2 from (3,1) reserves (5,1).
                reserveCell(getGridX() + (im.isVertical() ? 0 : im.getDistance()), getGridY() + (im.isVertical() ? im.getDistance() : 0));

                // Cells are released only after the destination is reserved, and inflicting stays
                // true so update keeps checking collisions while the Immunity lasts.
                releaseGridCells();
                inflicting = true;
            }
        }

        return state;
    }

    @Override
    public void update(float elapsed) {
        // With an Immunity present, collisions are checked before the base update; without one,
        // restoreInflicting puts the cube back on the grid.
        if (getAilments().find(Immunity.class) != null) {
            refreshBlocked();
        } else {
            restoreInflicting();
        }


        super.update(elapsed);

        // Checked again after the base update so a collision arising from it is caught in the same
        // frame.
        refreshBlocked();
    }

    @Override
    public void onDefeat() {
        getField().applyPanelsToUnit(this);
        setVelocity(0);
        HitVisuals.spawnEffect(this, DrawableSets.iceCubeChunkFrames());
        playSound(Sounds.battle_programs_ice_break.get());
    }

    @Override
    public boolean isPlaceable(int x, int y, boolean spawning) {
        // Passes spawning through only when the cube is neither mid-push nor blocked; otherwise
        // the check runs as non-spawning.
        return super.isPlaceable(x, y, spawning && !inflicting && !blocked);
    }

    public int getVelocity() {
        return velocity;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }
}
