package com.drasavo.endcycle;

public class OldSchoolSkillListener implements SkillListener {


    /**
     * The owner is not kept.
     */
    public OldSchoolSkillListener(BattleEntity owner) {
    }

    @Override
    public Mover modifyMove(Mover mover) {
        // Every PlayerMover is disabled. All movers are returned unchanged otherwise.
        if (mover instanceof PlayerMover) {
            ((PlayerMover) mover).setEnabled(false);
        }

        return mover;
    }
}
