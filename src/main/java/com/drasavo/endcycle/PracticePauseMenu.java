/*
 * Keeps the practice screen it was opened over, which is also passed to BattleScreen3.
 */
package com.drasavo.endcycle;

/**
 * Pause overlay of a practice battle; quitting leaves the practice for the screen that opened it.
 */
public class PracticePauseMenu extends BattleScreen3 {
    /**
     * The practice battle this menu pauses.
     */
    public final PracticeBattleScreen practice;

    public PracticePauseMenu(PracticeBattleScreen practice) {
        super(practice);
        this.practice = practice;
    }
}
