package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

/**
 * Steps a battle forward frame by frame until its start message or rewards appear, a message that
 * was shown has ended, or a frame limit is reached.
 *
 */
public class BattleSimulator extends FadingTint implements Overlayable, Runnable {

    public BattleScreen battle;
    public boolean finished;

    public BattleSimulator() {
        super(0.1F, 2);
        setTint(Color.BLACK);
    }

    public void start(BattleScreen battle) {
        this.battle = battle;
        InputManager.activateListener(this);
        battle.addObject(this);
        super.init(battle);
    }

    /**
     * Runs from the application's runnable queue with the game viewport captured, between two
     * frames, so normal updates wait. The overlay is removed during the run and added back afterwards.
     */
    @Override
    public void run() {
        battle.removeObject(this);
        battle.getUpdateGuard().captureViewport();

        int frameCounter = 0;
        int frameTotal = 0;
        boolean hasSentMessage = false;
        int messageCheckDelay = 15;
        // Stops after at most 5 * 60 * 60 = 18000 fixed 1/60 second steps, about five minutes of
        // battle time.
        while (!finished && frameTotal < 5 * 60 * 60) {
            hasSentMessage |= battle.findObject(BattleMessage.class) != null;

            battle.update(0.016666668F);
            frameCounter += 1;
            frameTotal += 1;

            // Dialogue is skipped only every 16 steps.
            if (frameCounter > messageCheckDelay) {
                // Skip any dialogue that is showing
                DialogueHandler dialogueHandler = battle.findObject(DialogueHandler.class);
                if (dialogueHandler != null && dialogueHandler.getDialogue() != null) {
                    dialogueHandler.advance();
                }
                frameCounter = 0;
            }

            // Close on battle message
            if (battle.findObject(BattleStartMessage.class) == null) {
                // Close on battle rewards
                if (battle.findObject(BattleRewardsOverlay.class) == null) {
                    // Close once a message that was shown has gone
                    if (!hasSentMessage || battle.findObject(BattleMessage.class) != null) {
                        continue;
                    }
                }
            }
            finished = true;
        } 
        battle.getUpdateGuard().restoreViewport();
        battle.addObject(this);
        InputManager.removeActiveListener(this);
    }

    @Override
    public void init(BaseScreen parent) {
    }

    @Override
    public void onFadeInComplete() {
        Gdx.app.postRunnable(this::run);
    }
}
