/*
 * Battle screen for practice mode. It adds the practice overlay at construction, applies the
 * chosen voc pack and that entity's stored customization to player shells, and keeps a single
 * practice enemy that is replaced each time analyzeIfRunning runs. practiceCount is the shared
 * counter that picks the enemy from PracticeEntities, and spawnPracticeEnemy is the one place that
 * swaps it. Music, intro, recording, loot and rule checks are overridden to return null or false
 * or to do nothing.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.Battles;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.versus.practice.PracticeEntities;
import com.drasavo.endcycle.utils.ID;

public class PracticeBattleScreen extends BattleScreen {

    public final ID practiceId = Battles.Practice.getId();
    public BattleEntity practiceEntity;
    public VocPack vocPack;
    /**
     * Starts at 0, and analyzeIfRunning increments it before respawning, so successive switches
     * ask PracticeEntities for 1, 2, 3 and so on.
     */
    public int practiceCount;

    public PracticeBattleScreen(VocPack vocPack) {
        this.vocPack = vocPack;

        addOverlay(practiceId);
    }

    @Override
    public BattleScreen3 createPauseMenu() {
        return new PracticePauseMenu(this);
    }

    @Override
    public BattleEntity addEntityFromShell(BattleEntityShell shell) {
        if (shell.isPlayer()) {
            shell.setPack(vocPack);

            // A shell without its own id falls back to the pack's character, so the registry
            // lookup still gets an id.
            ID id = shell.getId() == null ? vocPack.getCharacter() : shell.getId();
            BattleEntityData data = BattleEntityRegistry.get(id);
            CustomCache customization = Globals.getCustomizations().get(data);

            shell.setPlayerCustom(customization);
        }

        return super.addEntityFromShell(shell);
    }

    @Override
    public void onDispose() {
        super.onDispose();

        // After the superclass disposal a new practice enemy is spawned. The PracticeModeEvent is
        // sent only when the connection reports it is connected.
        spawnPracticeEnemy();

        if (Globals.getConnection().isConnected()) {
            Globals.getConnection().sendTCP(new PracticeModeEvent(true));
        }
    }

    @Override
    public void analyzeIfRunning() {
        practiceCount++;

        spawnPracticeEnemy();
    }

    @Override
    public MusicPlayer playMusic(ID music) {
        // Returns no MusicPlayer for any music id.
        return null;
    }

    @Override
    public void startRecordingIfEnabled() {

    }

    @Override
    public boolean shouldShowIntro() {
        return false;
    }

    @Override
    public void startTurnCycle() {
        // Calls the superclass start() rather than its startTurnCycle().
        super.start();
    }

    @Override
    public boolean isLootable() {
        return false;
    }

    @Override
    public void ensureRules() {

    }

    @Override
    public Overlay<? extends BattleScreen> createInputListener() {
        return new BattleTipsOverlay(this) {
            @Override
            public void drawTips(DrawBatch batch, float centerX, float centerY, float availableHalfWidth) {
                // The only tip drawn pairs the analyze key with the switch-practice message,
                // centered on the given point.
                KeyHintRenderer.drawKeyHint(batch, KeyCode.BATTLE_ANALYZE, KeyMessages.Tips_SwitchPractice, centerX, centerY);
            }
        };
    }

    public final void spawnPracticeEnemy() {
        // Removes the current enemy from both the object list and the entity list, matched by
        // identity, before the reference is replaced.
        removeObject(practiceEntity);
        getEntities().removeValue(practiceEntity, true);

        // practiceCount selects the enemy. It is then put in the enemy party and flipped before it
        // spawns.
        practiceEntity = PracticeEntities.get(practiceCount, 4, 1);
        practiceEntity.setParty(Party.ENEMY);
        practiceEntity.setFlipped(true);
        spawnEntity(practiceEntity);

        // The fade effect is reset first and then added to the screen's objects for the new enemy.
        FadeOutEffect efx = new FadeOutEffect(practiceEntity, false);
        efx.reset();

        addObject(efx);
    }
}
