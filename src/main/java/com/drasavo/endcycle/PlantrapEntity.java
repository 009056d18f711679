/*
 * Attack object that grows in, catches an entity on its tile and hits it once per turn for
 * maxTurns turns, then shrinks away. While turns remain, the trap acts only on frames where
 * attackTimer.increase returns false. When not attached, it tries the entities on its tile until
 * one takes the hit. When attached, it hits the owner each time moveTimer.increase returns false.
 * Attaching adds the trap to the owner's stun gate, and detaching removes it. remove reports true
 * once turns are spent and attackTimer is back at its minimum.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class PlantrapEntity extends SimpleAttackObject implements ConditionList.TransientCondition {
    /**
     * Entity currently caught, or null. Only attachTo sets it and only detach clears it.
     */
    public BattleEntity owner;
    /**
     * Turns left. Reaching 0 starts the shrink phase in update.
     */
    public int remainingTurns;
    public EntityList targets = new EntityList();
    public BoundedFloat attackTimer = new BoundedFloat(0.2f);
    public BoundedFloat moveTimer = new BoundedFloat(0.4f);
    public int maxTurns;

    public PlantrapEntity(DrawableState data, HitProperty hitProperty, int maxTurns, int col, int row) {
        super(data, hitProperty, col, row);
        this.maxTurns = maxTurns;
    }

    public void attachTo(BattleEntity entity) {
        owner = entity;
        // Registers the trap on the entity's stun gate. detach is the only place that removes it,
        // so the two must stay paired.
        entity.getStunGate().add((ConditionList.TransientCondition) this);
    }

    @Override
    public void init(BaseScreen transition) {
        super.init(transition);
        setDelay(getDelay() - 5f);
        // Resets the turn count and timer on each init, so a reused trap starts fresh.
        remainingTurns = maxTurns;
        attackTimer.toMin();
        refreshScale();
    }

    @Override
    public boolean remove() {
        // True only when all turns are spent and the shrink animation has ended, so the object
        // stays while it shrinks.
        return attackTimer.atMin() && remainingTurns == 0;
    }

    public final HitProperty getTargetTile() {
        HitProperty hitProperty = getHitProperty();
        BattleFieldPanel panel = getBattle().getField().getPanel(getXTile(), getYTile());
        // Lets the panel under the trap alter the hit. Off the field, the base hit is used.
        return panel != null ? panel.transformEffect(hitProperty) : hitProperty;
    }

    public int getRemainingTurns() {
        return remainingTurns;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (remainingTurns > 0) {
            // When increase returns true, only the scale is refreshed and the trap does not act
            // this frame.
            if (attackTimer.increase(delta)) {
                refreshScale();
            } else if (this.hitProperty != null) {
                if (owner == null) {
                    // While unattached, moveTimer limits how long the trap searches. Once the
                    // timer is at its max, the trap ends without a catch.
                    moveTimer.increase(delta);
                    if (!moveTimer.atMax()) {
                        targets.clear();
                        // targets is cleared first because it is reused every frame and filled by
                        // excludeCell.
                        getBattle().getEntities().excludeCell(getXTile(), getYTile(), targets);
                        HitProperty hitProperty = getTargetTile();
                        for (BattleEntity target : targets) {
                            // The first entity that takes the hit is caught and the rest are
                            // skipped; the catch itself counts as a turn.
                            if (target.takeHit(hitProperty)) {
                                attachTo(target);
                                advanceTurn();
                                break;
                            }
                        }
                    } else {
                        remainingTurns = 0;
                    }
                } else {
                    // Leaving the tile or dying releases the owner, which also sets remainingTurns
                    // to 0.
                    if (owner.getGridX() != getXTile() || owner.getGridY() != getYTile() || !owner.isAlive()) {
                        detach();
                    }
                    // Checked again because detach above may have cleared owner.
                    if (owner != null && !moveTimer.increase(delta)) {
                        owner.takeHit(getTargetTile());
                        advanceTurn();
                    }
                }
            }
        } else {
            // Out of turns, attackTimer runs back down and the scale follows it.
            if (attackTimer.decrease(delta)) {
                refreshScale();
            }
        }
    }

    public int getMaxTurns() {
        return maxTurns;
    }

    public void advanceTurn() {
        // Puts attackTimer at 80% of its max and restarts moveTimer, so the next hit waits a full
        // move interval.
        attackTimer.setVal(attackTimer.getMax() * 0.8f);
        moveTimer.toMin();
        remainingTurns--;
        // On the last turn the owner is released. detach also sets the count to exactly 0, even if
        // it went below.
        if (remainingTurns <= 0) {
            detach();
        }
    }

    public void detach() {
        remainingTurns = 0;
        if (owner != null) {
            owner.getStunGate().remove(this);
            owner = null;
        }
    }

    public void refreshScale() {
        // p is the unfilled share of attackTimer. An empty timer gives p = 1, so scaleX is 0.5 and
        // the reduced size is the full height; a full timer gives p = 0 and the normal size.
        float p = 1f - attackTimer.getPercentage();
        getDrawable().setScaleX(1f - 0.5f * p);
        getDrawable().setReducedSize(p * getDrawable().getHeight());
        // Jitters horizontally by a random -2 to 2 unless atLimit is true, in which case the x
        // position stays at 0.
        getDrawable().setXPos(attackTimer.atLimit() ? 0 : MathUtils.random(-2, 2));
    }

    @Override
    public boolean test(BattleEntity param) {
        return true;
    }
}
