package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class SprintSkillListener implements SkillListener {
    /**
     * Time left on the timer.
     */
    public BoundedFloat energy = new BoundedFloat(2.5F);

    /**
     * Marks if the skill is currently boosted.
     */
    public boolean boosted;
    /**
     * Bearer of this skill.
     */
    public final BattleEntity bearer;

    /**
     * Creates a new sprint listener.
     * @param bearer    Bearer to apply the listener on.
     */
    public SprintSkillListener(BattleEntity bearer) {
        this.bearer = bearer;
    }

    @Override
    public Mover modifyMove(Mover effect) {
        if (effect instanceof PlayerMover) {
            PlayerMover bullet = (PlayerMover)effect;
            // Boosted hits are scaled to 0.6, all others to 1.4.
            bullet.setScale(boosted ? 0.6F : 1.4F);
        }
        return effect;
    }

    @Override
    public void update(float delta) {
        // Time is divided by the attack speed factor; a factor of 2 halves how fast energy moves.
        float deltaTime = (float)(delta / bearer.getAttackSpeedFactor());
        boolean isCasting = bearer.isCasting();
        if (isCasting) {
            //Boosted once the timer is full
            boolean hardMax = energy.increase(deltaTime);
            if (!hardMax) {
                boosted = true;
            }
        }
        else {
            // Energy drains twice as fast while boosted, and the boost holds until the timer is
            // empty.
            boolean hardMax = energy.decrease(deltaTime * (boosted ? 2 : 1));
            if (!hardMax) {
                boosted = false;
            }
        }
    }
}
