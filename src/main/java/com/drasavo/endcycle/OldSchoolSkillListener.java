package com.drasavo.endcycle;

public class OldSchoolSkillListener implements SkillListener {


    /**
     * The owner is not kept.
     */
    public OldSchoolSkillListener(BattleEntity owner) {
    }

    @Override
    public Mover onMoverAdded(Mover mover) {
        // Every ToggleMover is disabled. All movers are returned unchanged otherwise.
        if (mover instanceof ToggleMover) {
            ((ToggleMover) mover).setEnabled(false);
        }

        return mover;
    }
}
