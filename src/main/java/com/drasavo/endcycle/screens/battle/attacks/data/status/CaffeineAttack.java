package com.drasavo.endcycle.screens.battle.attacks.data.status;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ConditionList;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.Mover;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

/**
 * An attack that hits the user and then moves it three tiles in a chosen or random direction.
 */
public class CaffeineAttack extends BattleAttack implements ConditionList.TransientCondition {
    /**
     * Holds the single tile move; active() waits for it to end.
     */
    public transient Mover mover;
    public transient boolean over;

    {
        // Instance initializer: controls are locked for every instance, whichever constructor
        // runs.
        setLocksControls(true);
    }

    public CaffeineAttack() {
        super(0);
    }

    @Override
    public boolean active() {
        // Stays a condition on the invincibility gate until the attack is over and any move has
        // finished, so the user is invincible for the whole slide.
        if (over && (mover == null || mover.isFinished())) {
            return false;
        }

        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Over regardless at this point.
        over = true;
    }

    /**
     * Moves the user over x and y.
     *
     * @param x The amount of grid cells over to move.
     * @param y The amount of grid cells up to move.
     */
    public void move(int x, int y) {
        if (over) {
            return;
        }
        // Registers itself as the condition; test() answers true while active().
        getUser().getInvincibleGate().add(this);
        BattleEntity user = getUser();
        // Step back towards the user until the target tile can be used.
        while (!user.canPlaceAt(getXTile() + x, getYTile() + y) && !(x == 0 && y == 0)) {
            x -= Math.signum(x);
            y -= Math.signum(y);
        }

        // The last argument is given to startMove as passed; its meaning is not visible here.
        mover = user.startMove(MoveType.MOVING_TILE, getXTile() + x, getYTile() + y, 8);
        // Only one move per attack.
        over = true;
    }

    @Override
    public void start() {
        super.start();
        // First deal ourselves some damage.
        getUser().takeHit(getHitProperty());
        // Nothing more to do if the user is no longer selectable.
        this.over = !getUser().isSelectable(false);

        // Without a key code the direction is random; with one, the move waits for a direction key
        // in triggerButton.
        if (getKeyCode() == null) {
            if (MathUtils.randomBoolean()) {
                // Three tiles either left or right.
                move(MathUtils.randomSign() * 3, 0);
            } else {
                move(0, MathUtils.randomSign() * 3);
            }
        }
    }

    @Override
    public boolean test(BattleEntity battleEntity) {
        return active();
    }

    @Override
    public boolean triggerButton(InputEvent input) {
        // Once over is set, move() ignores the key, but a direction key is still marked as
        // handled.
        if (acceptsInput(input) && input.isPressed()) {
            // Register interaction.
            if (input.matchesKey(KeyCode.BATTLE_MOVE_UP)) {
                move(0, -3);
                return true;
            }
            if (input.matchesKey(KeyCode.BATTLE_MOVE_DOWN)) {
                move(0, 3);
                return true;
            }
            if (input.matchesKey(KeyCode.BATTLE_MOVE_LEFT)) {
                move(-3, 0);
                return true;
            }
            if (input.matchesKey(KeyCode.BATTLE_MOVE_RIGHT)) {
                move(3, 0);
                return true;
            }
        }
        return super.triggerButton(input);
    }
}
