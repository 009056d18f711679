package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.player.progress.OnslaughtScores;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;
import com.drasavo.utils.java.Consumer;
import com.drasavo.utils.time.Time;

import java.util.Random;

public class OnslaughtMode2 extends OnslaughtScoreHud implements Consumer<BattleEntity> {
    /** Level of the enemies. */
    public int level;

    public final WrappedText waveLabel = new WrappedText();

    /** The time taken to complete this wave. */
    public float waveTimer;

    /** Countdown until the next wave. */
    public BoundedFloat waveCountdown;

    public final String seed;

    public final Random spawnRandom;
    public final Random eventRandom;

    public OnslaughtMode2(OnslaughtDifficulty difficulty, OnslaughtScores previousScores, String seed) {
        super(difficulty, previousScores);
        level = difficulty.getLevel();

        //Split the seed into two halves for the two random generators.
        this.seed = seed;
        // The seed is split in half; for example "ABCDE" gives "AB" for spawns and "CDE" for
        // events, with the odd character going to the second half.
        int length = seed.length();
        int halfLength = length / 2;
        String seed1 = seed.substring(0, halfLength);
        String seed2 = seed.substring(halfLength, length);

        // Separate generators keep spawn rolls independent of event rolls, so the same seed
        // reproduces the same waves.
        spawnRandom = new RandomXS128(seed1.hashCode());
        eventRandom = new RandomXS128(seed2.hashCode());
    }

    public final int getSpawnCount() {
        // Wave 0 at a spawn rate of 2 gives ceil(1/2) = 1 enemy; the count is capped at 3, plus
        // one more in co-op.
        return Math.min(MathUtils.ceil((getWave() + 1f) / difficulty.getSpawnRate()), 3)
                + (battle.hasMultipleSlots() ? 1 : 0);
    }

    @Override
    public void accept(BattleEntity entity) {
        //This makes enemies increasingly difficult to defeat over time.
        float healthModifier = Math.min((getWave() + (level / 2)) * 0.03f + 0.15f, 1f);
        // Health is rounded up to a multiple of 10.
        entity.setMaxHealth(MathUtils.ceil(entity.getMaxHealth() * healthModifier / 10) * 10);
        // The hit count is lowered by up to 400 at low modifiers and is never raised above its
        // current value.
        entity.setHitCount(Math.min(entity.getHitCount() - (int) ((1f - healthModifier) * 400), entity.getHitCount()));

        // Combo scaling is capped at 2.5 times.
        float comboModifier = Math.min((level + getWave()) * 0.08f + 0.2f, 2.5f);
        entity.setComboCount(MathUtils.ceil(entity.getComboCount() * comboModifier));
    }

    @Override
    public String getWaveText() {
        return String.format("Wave: %02d", getWave());
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        super.draw(batch, x, y);

        FontDraw.lookup(batch)
                .at(ScreenUtils.getWidth() - 5, 5).anchor(1)
                .font(Fonts.FONT_TINY_WHITED)
                .drawText("STARTING SEED:\n" + seed);

        //If there is a wave countdown and it's time to flash, do not draw the label.
        if (waveCountdown == null || battle.isStopped() || ScreenUtils.getTime() % 0.2f > 0.1f) {
            //Draw the extra label horizontally centered on the screen.
            int labelY = GridPattern.getSlotWidth() + GridPattern.getSlotHeight() + 10;
            FontDraw.lookup(batch)
                    .at(ScreenUtils.getWidth() * 0.5f, ScreenUtils.isLandscape() ? ScreenUtils.getHeight() - 5 : labelY)
                    .align(0, 1)
                    .color((Color) null).drawLayout(waveLabel);
        }
    }

    @Override
    public void advanceWave() {
        // Wave 99 ends the run with a friendly win instead of spawning another wave.
        if (getWave() == 99) {
            //Player is victorious!
            battle.endWithVictory(Party.FRIENDLY);
            waveCountdown = null;
        } else {
            // The wave counter advances only if the spawn succeeded; otherwise the countdown stays
            // at zero and the spawn is retried next frame.
            if (spawnWave()) {
                //Reset timers.
                waveTimer = 0;

                //... and the wave count.
                super.advanceWave();
                updateWaveLabel();
                waveCountdown = null;
            }
        }
    }

    @Override
    public String getBattleName(String originalName) {
        return "Onslaught " + difficulty.getName() + ", Wave " + getWave();
    }

    /**
     * Spawns members of the wave.
     * @return True if the wave was spawned, otherwise false.
     */
    public final boolean spawnWave() {
        //Enemies level up every other wave.
        if (getWave() % 2 == 0) {
            level++;
        }
        boolean spawned = BattleSpawner.spawnEnemies(battle, getSpawnCount(),
                getWave(), level, spawnRandom, eventRandom, true, this);
        if (!spawned && getWave() % 2 == 0) {
            level--;
        }
        return spawned;
    }

    public void updateWaveLabel() {
        WrappedText.fill(waveLabel, Fonts.FONT_WHITED, "Wave Time: " + Time.formatTime(waveTimer));
        waveLabel.measureWidth();
    }

    @Override
    public void init(BaseScreen screen) {
        //Set start time.
        waveTimer = 0f;
        updateWaveLabel();

        //The rest is handled by the super.
        super.init(screen);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        if (battle.isStopped() || !battle.isBattleAdvancing()) {
            //Do nothing if the battle isn't happening.
        } else {
            if (waveCountdown != null) {
                // A false result from increase() is read as the countdown having run out.
                if (!waveCountdown.increase(delta)) {
                    //Next wave!
                    advanceWave();
                }
            } else {
                //Update wave timer.
                waveTimer += delta;
                updateWaveLabel();
            }
        }
    }

    @Override
    public void onBattleOutcome(boolean victory, boolean isEnemy) {
        if (victory) {
            battle.onDefeat();

        } else if (isEnemy && waveCountdown == null) {
            //Award a score bonus based on how fast the wave was cleared.
            float timeRemaining = 1 - MathUtils.clamp(waveTimer / 45f, 0, 0.95f);
            addScoreAt(ScreenUtils.getWidth() * 0.5f, ScreenUtils.getHeight() - 20, MathUtils.ceil(1500 * timeRemaining));

            //Wait a bit, then proceed to the next wave.
            waveCountdown = new BoundedFloat((battle.hasMultipleSlots() ? 3.5f : 2.5f) - Math.min(getWave() * 0.05f, 1f));
            BattleSpawner.deployAllies(battle, eventRandom);
        }
    }
}
