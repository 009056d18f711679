/*
 * Starts a grid move for a battle entity, using a default when the speed is zero and putting the
 * entity into its moving animation.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;

public class BattleMoveAction extends MoveAction {
    public BattleMoveAction(BattleEntity entity) {
        super(entity);
    }

    @Override
    public void moveTo(int x, int y, float speed) {
        if (speed == 0.0F) {
            speed = 4.5F;
        }

        super.moveTo(x, y, speed);
        this.entity.resetAnimation();
        this.entity.setState(BattlePatchworkState.MOVING);
        if (this.entity.hasState(BattlePatchworkState.MOVING)) {
            // The animation speed is this.distance divided by the move data's speed, so a distance
            // of 9 at speed 4.5 gives 2.0.
            this.entity.setSpeed(this.distance / this.moveData.getSpeed());
        }

    }
}
