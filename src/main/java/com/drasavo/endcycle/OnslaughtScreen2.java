/*
 * Runs a seeded, wave-based battle for one player, or two when b is not null, which also selects
 * the co-op score record. One seed drives both the SeededBattleCycle rules and a RandomXS128
 * shared by VocPool and each RewardScreen. A victory sets continuing, so handleBattleEnd stops the
 * replay and starts reward rounds at player 0. onRoundEnded then moves through the remaining slots
 * before the real battle end runs. stop always reports, but grants loot only when the run is not
 * continuing.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.math.RandomXS128;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.progress.AffinityLoot;
import com.drasavo.endcycle.player.progress.BattleReport;
import com.drasavo.endcycle.player.progress.OnslaughtScores;
import com.drasavo.endcycle.player.progress.PlayerProgress;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;
import com.drasavo.endcycle.utils.ID;

import java.util.Random;

public class OnslaughtScreen2 extends BattleScreen {

    /**
     * One generator is shared by wave generation and rewards, so the same seed string reproduces
     * the same sequence.
     */
    public Random random;

    public VocPool waveGenerator;

    /**
     * Stats for the first and second slots are created lazily on their first lookup.
     */
    public SkillManager leftStats;
    public SkillManager rightStats;

    public boolean continuing;
    public SeededBattleCycle rules;

    public BattleReport report;

    public OnslaughtScreen2(OnslaughtDifficulty difficulty, String seed, Controller a, ID aVoc, Controller b, ID bVoc){
        super();
        setBattleData(BattleFactory.createBattle(a, aVoc, b, bVoc));
        PlayerProgress progress = Globals.getProgress();
        OnslaughtScores scores = b == null ? progress.getRogueRecord() : progress.getRogueCoopRecord();
        // A null seed or one shorter than two characters is replaced with a generated one.
        if(seed == null || seed.length() < 2){
            seed = RandomNames.generate();
        }
        rules = new SeededBattleCycle(difficulty, scores, seed, b != null);
        setRules(rules);
        random = new RandomXS128(seed.hashCode());
        waveGenerator = new VocPool(random);
    }

    @Override
    public void showIntro() {
        super.showIntro();
        report = new BattleReport(this);
        report.start();
    }

    @Override
    public BattleEntry addPlayerSlot(BattleEntry m) {
        m = super.addPlayerSlot(m);
        // Stats are applied to the entity as soon as its slot is added.
        getStatsFor(m).applyTo(m.getEntity());
        return m;
    }

    public final SkillManager getStatsFor(BattleEntry m) {
        // Slots are matched by identity; any index other than 0 or 1 yields null.
        int i = getPlayerSlots().indexOf(m, true);
        if(i == 0){
            if(leftStats == null) {
                leftStats = new SkillManager(m.getEntity().getData());
            }
            return leftStats;
        } else if (i == 1){
            if(rightStats == null) {
                rightStats = new SkillManager(m.getEntity().getData());
            }
            return rightStats;
        }else {
            return null;
        }
    }

    public void startRound(int idx){
        BattleEntry slot = getPlayerSlots().get(idx);
        addObject(new RewardScreen(slot.getEntity(), getStatsFor(slot), waveGenerator, random, idx, rules.isBossBattle()));
    }

    @Override
    public void handleBattleEnd() {
        // After a victory, reward rounds start with player 0 instead of ending the battle.
        if(continuing){
            stopReplayRecording();
            startRound(0);
        } else {
            super.handleBattleEnd();
        }
    }

    @Override
    public void onDefeat() {
        continuing = false;
        super.onDefeat();
    }

    @Override
    public void stop() {
        // The report is created in showIntro, so stop needs showIntro to have run first.
        report.stop();
        report.report();
        if(!continuing){
            // Integer division sets the affinity: wave 5 gives 5 / 2 = 2 and so 0.02 per player,
            // and wave 1 grants none.
            if(rules.getWave() > 1) {
                BattleEntityData t;
                for (BattleEntry slot : getPlayerSlots()) {
                    t = slot.getEntity().getData();
                    addLoot(new AffinityLoot(t, 0.01f * (rules.getWave() / 2)));
                }
            }
            // Score 1000 gives 1000 / 400 = 2 and a reward of 20; any score below 800 gives the
            // minimum of 10.
            GameUtils.dropRewards(getEndCondition(), 10 * (Math.max(rules.getScore() / 400, 1)), rules.getWave() > 2);
        }
        super.stop();
    }

    @Override
    public BattleTipsOverlay createInputListener() {
        return new DefaultStageRenderer(this);
    }

    @SuppressWarnings("UnusedParameters")
    public void onRoundEnded(int playerIndex, boolean claimed) {
        // Moves to the next slot; after the last one, the superclass end runs directly and skips
        // the continuing check.
        playerIndex++;
        if(playerIndex < getPlayerSlots().size){
            startRound(playerIndex);
        } else {
            super.handleBattleEnd();
        }
    }

    @Override
    public void endWithVictory(Party source) {
        // continuing is set before super so that a later handleBattleEnd starts reward rounds.
        continuing = true;
        super.endWithVictory(source);
    }

}
