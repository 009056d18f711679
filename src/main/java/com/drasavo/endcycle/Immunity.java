/*
 * An ailment that moves its target once, when applied. reach measures cell by cell how far the
 * push may go, and the entity is moved by that signed distance. The resulting move object is kept,
 * so the ailment ends together with that move.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

/**
 * The push ailment: slides the target by the intensity in cells, sideways or (vertical) up and
 * down, as far as it may stand ({@link BattleEntity#moveX}, {@link BattleEntity#moveY}). It lasts
 * as long as the slide.
 */
public class Immunity extends AilmentHolder {
    public final boolean vertical;
    /**
     * Cells the target is pushed, signed; 0 when it cannot move that way.
     */
    public int distance;
    public Mover mover;

    public Immunity(boolean vertical) {
        super(0f);
        this.vertical = vertical;
        setEffectType(EffectType.NERF);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float intensity, float duration) {
        // Passes a duration of 0 whatever was asked; expiry comes from isExpired below instead.
        super.apply(source, target, intensity, 0);
        distance = reach(target, (int) intensity);
        if (vertical) {
            target.moveY(distance, false);
        } else {
            target.moveX(distance, false);
        }
        mover = target.getCurrentMove();
    }

    /**
     * How many of the pushed cells in a row the target may stand on, signed like the push.
     */
    public int reach(BattleEntity target, int push) {
        int step = Integer.signum(push);
        int reached = 0;
        while (reached != push) {
            int next = reached + step;
            int x = target.getGridX() + (vertical ? 0 : next);
            int y = target.getGridY() + (vertical ? next : 0);
            if (!target.canPlaceAt(x, y)) {
                break;
            }
            reached = next;
        }
        return reached;
    }

    @Override
    public boolean isExpired() {
        // The ailment also ends early when the target has started a different move, not only when
        // this one finishes.
        return mover == null || mover.isFinished() || getTarget().getCurrentMove() != mover;
    }

    public int getDistance() {
        return distance;
    }

    public boolean isVertical() {
        return vertical;
    }
}
