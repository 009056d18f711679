/*
 * Runs an endless series of battle waves whose enemy counts, spawns and fields come from two
 * random generators seeded by the halves of a seed string, so a given seed yields the same
 * sequence of draws. It is passed as the Consumer to BattleSpawner.spawnEnemies and rescales each
 * entity it receives by wave, level and enemy count. Every wave divisible by 4 is a boss wave and
 * raises the level. Clearing a wave stores player health, ends the battle as a friendly victory
 * and marks a restart, and the next init restores that health.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.player.progress.OnslaughtScores;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;
import com.drasavo.utils.java.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Battle cycle whose enemies and fields are generated from a seed string.
 */
public class SeededBattleCycle extends OnslaughtScoreHud implements Consumer<BattleEntity> {

  public final Random randomA;

  public final Random randomB;

  public final String seedText;

  public int level;

  public int enemyCount;

  public transient boolean restarting;

  public transient int[] savedHealth;

  public List<BattleFieldData> fields;

  public SeededBattleCycle(OnslaughtDifficulty difficulty, OnslaughtScores score, String seed, boolean coop) {
    super(difficulty, score);

    new WrappedText();
    this.setSilent(true);

    seedText = seed;
    level = difficulty.getLevel();

    // Each half of the seed drives its own random generator.
    String seedA = seed.substring(0, seed.length() / 2);
    // The split index rounds down, so for a five-character seed the first half has 2 characters
    // and the second has 3.
    String seedB = seed.substring(seed.length() / 2);

    // Each generator is seeded from its half's hashCode, so two halves with equal hashes give
    // identical sequences.
    randomA = new RandomXS128(seedA.hashCode());
    randomB = new RandomXS128(seedB.hashCode());

    fields = new ArrayList<>();

    // Only fields flagged random, or random-coop in co-op, are candidates; if none match, init
    // leaves the battle's field unchanged.
    for (BattleFieldData field : BattleMapRepository.getFields()) {
      if (coop ? field.isRandomCoop() : field.isRandom()) {
        fields.add(field);
      }
    }
  }

  @Override
  public void accept(BattleEntity entity) {
    boolean isBoss = isBossBattle();

    // Fewer enemies means bigger ones: 1 enemy gives 1.0, 4 enemies give 0.4.
    float size = 0.2f + (0.8f / enemyCount);
    // level / 2 uses integer division: wave 3 at level 2 gives 0.25 + 4 * 0.03 = 0.37, capped at
    // 1.
    float balance = Math.min(0.25f + (getWave() + level / 2) * 0.03f, 1.0f);

    // Bosses get a higher balance; regular enemies get their health scaled.
    if (isBoss) {
      balance *= 1.7f;
    } else {
      balance *= size;

      float health = entity.getMaxHealth() * balance;
      // Health rounds up to a multiple of 10: size 0.4 makes balance 0.148, and max health 500
      // becomes 74, then 80.
      int roundedHealth = 10 * MathUtils.ceil((float) health / 10.0f);
      entity.setMaxHealth(roundedHealth);
    }

    // From the example above, (1 - 0.148) * 400 gives 340 hits removed; a boss with balance 0.37 *
    // 1.7 = 0.629 gives 148, which becomes 111 at 537.
    int additionalHits = (int) ((1.0f - balance) * 400.0f);

    if (isBoss) {
      // The compound assignment truncates the scaled value back to int.
      additionalHits *= 0.75f;
    }

    // A boss balance above 1 makes additionalHits negative, and the min stops that from raising
    // the hit count.
    entity.setHitCount(Math.min(entity.getHitCount() - additionalHits, entity.getHitCount()));

    // Wave 3 at level 2 gives 0.2 + 5 * 0.08 = 0.6, capped at 2.5; bosses get 1.3 times that, and
    // the result is scaled by size and rounded up.
    float baseComboMult = Math.min(0.2f + (getWave() + level) * 0.08f, 2.50f);
    float bossCoomboMult = isBoss ? baseComboMult * 1.3f : baseComboMult;

    entity.setComboCount(MathUtils.ceil(entity.getComboCount() * bossCoomboMult * size));
  }

  @Override
  public String getWaveText() {
    String hudText;

    if (isBossBattle()) {
      // %02d pads the wave to two digits, so wave 4 shows "Boss / Battle: 04".
      hudText = "Boss / Battle: %02d";
    } else {
      hudText = "Battle: %02d";
    }

    return String.format(hudText, getWave());
  }

  @Override
  public void draw(DrawBatch batch, float ox, float oy) {
    super.draw(batch, ox, oy);

    FontDraw.lookup(batch)
        .setPosition(ScreenMetrics.getWidth() - 5, 5)
        .setIndex(1)
        .setFont(Fonts.FONT_TINY_WHITED)
        .draw("STARTING SEED:\n" + seedText);
  }

  public final int countEnemies() {
    // Uses the seeded generator, so the enemy count is fixed by the seed.
    float enemies = 0.001f + randomA.nextFloat() * ((getWave() + 1.0f) / difficulty.getSpawnRateRogue() - 0.001f);

    // The 0.001 floor means ceil gives at least 1; bosses use 30 percent, an extra slot adds 1,
    // and the total is capped at 4.
    return Math.min(MathUtils.ceil(isBossBattle() ? enemies * 0.3f : enemies) + (battle.hasMultipleSlots() ? 1 : 0), 4);
  }

  @Override
  public String getBattleName(String baseName) {
    return "BattleCycle " + difficulty.getName() + ", Battle " + getWave();
  }

  public boolean isBossBattle() {
    return (getWave() % 4 == 0);
  }

  /**
   * Clears the flag so isRestart reports false for the retried battle.
   */
  public final void restartFromCheckpoint() {
    restarting = false;
    battle.retry();
  }

  @Override
  public void init(BaseScreen transition) {
    super.init(transition);

    // Level rises before spawning so a boss wave already uses the higher level; a retried wave
    // keeps it.
    if (getWave() % 4 == 0 && !battle.retrying) {
      level += 1;
    }

    // Health is restored by player slot index in the order saveAndExit stored it, then discarded
    // so it applies only once; a saved 0 comes back as a quarter of max health, so 200 becomes 50.
    if (savedHealth != null) {
      Array<BattleEntry> entries = battle.getPlayerSlots();

      for (int i = 0; i < entries.size; i++) {
        BattleEntity entity = entries.get(i).getEntity();

        if (savedHealth[i] == 0) {
          entity.setCurrentHealth(entity.getMaxHealth() / 4);
        } else {
          entity.setCurrentHealth(savedHealth[i]);
        }

        entity.getHealth().updateDisplay();
      }

      savedHealth = null;
    }

    // Stored before spawning because accept reads it for the size factor.
    enemyCount = countEnemies();
    BattleSpawner.spawnEnemies(battle, enemyCount, getWave(), level, randomA, randomB, isBossBattle(), this);

    // Set the field.
    if (!fields.isEmpty()) {
      // The field is drawn from randomA after spawnEnemies, which receives the same generator.
      BattleFieldData field = RandomUtils.pick(randomA, fields);

      battle.getBattleData().setField(field.getId());
      BattleShellPlacer.place(field, battle.getBattleData().getEntityShells());
    }

    battle.getBattleData().setMusic((isBossBattle() ? Songs.VS_Boss : Songs.Voxel_Generation).getId());
  }

  @Override
  public boolean isRestart() {
    return restarting;
  }

  public final void saveAndExit() {
    // Set first so isRestart reports a restart for the victory ended below.
    restarting = true;

    Array<BattleEntry> entries = battle.getPlayerSlots();
    savedHealth = new int[entries.size];

    for (int i = 0; i < entries.size; i++) {
      BattleEntity entity = entries.get(i).getEntity();

      // Gauges are updated before health is read, so the stored value matches what was last shown.
      entity.updateGauges();
      savedHealth[i] = entity.getCurrentHealth();
    }

    battle.endWithVictory(Party.FRIENDLY);
  }

  /**
   * A retry replays the current wave; a clear stores health, ends the battle and awards 1000
   * points near the top-right corner.
   */
  @Override
  public void onBattleOutcome(boolean retry, boolean cleared) {
    if (retry) {
      restartFromCheckpoint();
    } else if (cleared) {
      saveAndExit();

      addScoreAt(ScreenMetrics.getWidth() - 40, ScreenMetrics.getHeight() - 35.0f, MathUtils.ceil(1000.0f));
    }
  }

  /**
   * Healing adds no score in this mode.
   */
  @Override
  public void addHealScore(BattleEntity healer, int score) {
  }
}
