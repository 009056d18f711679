/*
 * Tracks and draws the score and wave of an onslaught battle mode. Battle events feed the score:
 * hurting ready enemies adds points, healing ready friendlies subtracts them, and each death lets
 * the subclass decide the outcome through onBattleOutcome. Points reach score immediately, but
 * displayScore is updated directly only in silent mode; otherwise a DamagePopup is added, and
 * addBonusScore is the path that moves displayScore and flashes the text. finish records the score
 * and wave in OnslaughtScores and saves progress.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.player.progress.OnslaughtScores;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public abstract class OnslaughtScoreHud extends BattleGameMode {

    /**
     * Both flash values decay in update and are pushed to their maximum by addBonusScore and
     * advanceWave; draw turns them into a scale and a horizontal offset.
     */
    public final BoundedFloat scoreFlash = new BoundedFloat(0, 1, 3);
    public final BoundedFloat waveFlash = new BoundedFloat(0, 1, 4);
    public final WrappedText scoreText = new WrappedText();
    public final WrappedText waveText = new WrappedText();

    public final OnslaughtDifficulty difficulty;
    public final OnslaughtScores scores;

    public boolean newBestScore, newBestWave;
    /**
     * score is the real total, clamped at zero; displayScore is what the text and the best-score
     * check use, and outside silent mode it changes only through addBonusScore.
     */
    public int score, displayScore, wave;

    public boolean silent;

    public OnslaughtScoreHud(OnslaughtDifficulty difficulty, OnslaughtScores scores) {
        WrappedText.create(Fonts.FONT_BATTLE_MSG, "BEST!");
        this.difficulty = difficulty;
        this.scores = scores;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void addHurtScore(BattleEntity ent, int dmg) {
        // Damage counts double, and six times if the hit left the target dead; for example, 15
        // damage on a kill gives 90 before wave scaling.
        dmg *= 2;
        if (!ent.isAlive()) {
            dmg *= 3;
        }
        addScore(ent, dmg);
    }

    public int getWave() {
        return wave;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        // Nothing is drawn until the first advanceWave fills waveText.
        if (waveText.getLineCount() > 0) {
            int ax = ScreenUtils.getWidth() - 5;
            int ay = ScreenUtils.getHeight() - 5;
            LabelBuilder br = FontDraw.lookup(batch).setPosition(ax, ay).setIndexAndLength(1);
            if (!silent) {
                Color scoreTint = newBestScore ? ColorScheme.getHighlight() : Color.WHITE;
                // A full scoreFlash draws the score at 1.3 times its size; the wave line is then
                // placed 11 units lower.
                br.setScale(1 + scoreFlash.getVal() * 0.3f).setTint(scoreTint).draw(scoreText);
                br.setScale(1).translateY(-11);
            }
            Color waveTint = newBestWave ? ColorScheme.getHighlight() : Color.WHITE;
            // A full waveFlash shifts the wave text 15 units on x; in silent mode only the wave
            // line is drawn, at the corner anchor.
            br.translateX(waveFlash.getVal() * 15).setTint(waveTint).draw(waveText);
        }
    }

    public void advanceWave() {
        wave += 1;
        waveFlash.toMax();
        WrappedText.fill(waveText, Fonts.FONT_WHITED, getWaveText());
    }

    public final void refreshScoreText() {
        WrappedText.fill(scoreText, Fonts.FONT_WHITED, String.format("Score: %08d", displayScore));
    }

    @Override
    public void finish() {
        // Without a score table nothing is recorded or saved.
        if (scores != null) {
            scores.updateScore(difficulty, score);
            scores.updateWave(difficulty, wave);
            Globals.getProgress().save();
        }
    }

    @Override
    public void handle(GameEvent e) {
        if (!battle.isStopped()) {
            if (e.getType() == EventType.BATTLE_DIED) {
                // Both outcomes start true and are cleared per ready entity: a moving friendly
                // rules out a loss and any enemy rules out a win, so both stay true when no ready
                // entity remains.
                boolean win = true;
                boolean lose = true;
                for (BattleEntity ent : battle.getEntities()) {
                    if (ent.isReady()) {
                        if (ent.isMoving() && ent.getParty() == Party.FRIENDLY) {
                            lose = false;
                        }
                        if (ent.getParty() == Party.ENEMY) {
                            win = false;
                        }
                    }
                }
                onBattleOutcome(lose, win);
            } else if (e.getType() == EventType.BATTLE_HEAL) {
                BattleEntity ent = (BattleEntity) e.getTrigger();
                // Argument 0 carries the amount and argument 1 must be true; friendly heals and
                // enemy hurts are the only events that change the score.
                if (ent.getParty() == Party.FRIENDLY && ent.isReady() && (Boolean) e.getArgument(1)) {
                    addHealScore(ent, (Integer) e.getArgument(0));
                }
            } else if (e.getType() == EventType.BATTLE_HURT) {
                BattleEntity ent = (BattleEntity) e.getTrigger();
                if (ent.getParty() == Party.ENEMY && ent.isReady() && (Boolean) e.getArgument(1)) {
                    addHurtScore(ent, (Integer) e.getArgument(0));
                }
            }
        }
    }

    public abstract void onBattleOutcome(boolean lose, boolean win);

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // A retried battle keeps its wave number instead of advancing it.
        if (!battle.retrying) {
            advanceWave();
        }
        refreshScoreText();
    }

    @Override
    public void update(float delta) {
        scoreFlash.decrease(delta);
        waveFlash.decrease(delta);
        if (scores != null) {
            // The best flags compare displayScore rather than score, so the highlight follows the
            // number on screen.
            newBestScore = scores.isBestScore(difficulty, displayScore);
            newBestWave = scores.isBestWave(difficulty, wave);
        }
    }

    public int getScore() {
        return score;
    }

    public abstract String getWaveText();

    public void addHealScore(BattleEntity ent, int heal) {
        // Each healed point costs 4 points, and the floor in addScoreFrom keeps score from going
        // below zero.
        addScore(ent, heal * -4);
    }

    public void addScoreAt(float x, float y, int amt) {
        addScoreFrom(null, x, y, amt);
    }

    public void addScore(BattleEntity ent, int amt) {
        addScoreFrom(ent, 0, 0, amt);
    }

    public final void addScoreFrom(BattleEntity ent, float x, float y, int amt) {
        // Scales by 5% per wave after the first, then truncates to a multiple of 10 toward zero;
        // for example, 90 at wave 3 becomes 99, then 90, and -45 becomes -40.
        amt *= 1 + (0.05f * (wave - 1));
        int mod = 10;
        amt = (amt / mod) * mod;
        // Only score is clamped; the popup still receives the unclamped amount.
        score = Math.max(score + amt, 0);
        if (silent) {
            displayScore = score;
        } else {
            battle.addObject(new DamagePopup(this, amt, ent, x, y));
        }
    }

    public void addBonusScore(int amt) {
        // displayScore is clamped at zero separately, so it need not match score.
        displayScore = Math.max(displayScore + amt, 0);
        scoreFlash.toMax();
        refreshScoreText();
    }

    @Override
    public byte getLayer() {
        return 13;
    }

}
