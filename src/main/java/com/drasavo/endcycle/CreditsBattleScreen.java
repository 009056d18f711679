/*
 * Plays the credits as a scripted battle. A shared static BattleData fixes the background, the
 * field and the music, plus one friendly player shell at (3, 1). start shows the first credit
 * area, spawning one name actor per name in it. In battle state 2, once no name actors remain
 * among the entities, the next area is shown. After the last area the view is cleared, the timer
 * is set to 6 and the battle stops; the timer then runs up to its maximum, and restartOrExit is
 * called. Recording and rule checks are empty overrides, and state -2 is ignored.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.features.background.Backgrounds;
import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.field.BattleFields;
import com.drasavo.endcycle.features.credits.CreditArea;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class CreditsBattleScreen extends BattleScreen {
    public static final BattleData CREDITS_DATA = new BattleData();

    static {
        CREDITS_DATA.setBackground(Backgrounds.Galaxy.getId());
        CREDITS_DATA.setField(BattleFields.Two_Side.getId());
        CREDITS_DATA.setMusic(Songs.Voxel_Generation.getId());
        var shell = new BattleEntityShell(null, true, Party.FRIENDLY);
        shell.setPosition(3, 1);
        CREDITS_DATA.getEntityShells().add(shell);
    }

    public BoundedFloat timer = new BoundedFloat(10);

    public CreditsView creditsView;
    public CreditArea currentCredit;
    public int creditIndex;

    public CreditsBattleScreen() {
        setBattleData(CREDITS_DATA);
        creditsView = new CreditsView();
    }

    @Override
    public void startRecordingIfEnabled() {

    }

    @Override
    public void ensureRules() {

    }

    public void showCurrentCredit() {
        var areaList = CreditsData.getCreditAreas();
        // An index past the end of the list means every area has been shown, which starts the
        // closing phase.
        if (creditIndex < areaList.size()) {
            currentCredit = areaList.get(creditIndex);
            creditsView.setCredit(currentCredit);
            var names = currentCredit.getNames();
            for (var i = 0; i < names.size(); i++) {
                // Each actor receives its name's position in the list along with the name.
                spawnEntity(new BattleNameActor(names.get(i), i));
            }
        } else {
            currentCredit = null;
            creditsView.setCredit(null);
            // The closing wait starts at 6 rather than from zero, so only the remainder up to the
            // timer's maximum passes before restartOrExit.
            timer.setVal(6);
            GameServices.audio.playMusic(getMusic(), false).applyIdState(Songs.battle_triumph_a.getId());
            stop();
        }
    }

    @Override
    public BattleEntity addEntityFromShell(BattleEntityShell shell) {
        // The player shell takes the current inventory pack and that character's customization, so
        // the credits show the player's own character.
        if (shell.isPlayer()) {
            var character = Globals.getInventory().getPack();
            shell.setPack(character);
            shell.setPlayerCustom(Globals.getCustomizations().get(character.getCharacter()));
        }
        return super.addEntityFromShell(shell);
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
        // Credit progress is driven only in battle state 2. While a credit is showing, any
        // remaining BattleNameActor holds back the advance.
        if (isState(2)) {
            if (currentCredit != null) {
                var advance = true;
                loop:
                for (BattleEntity entity : getEntities()) {
                    if (entity instanceof BattleNameActor) {
                        advance = false;
                        break loop;
                    }
                }

                if (advance) {
                    advanceCredit();
                }

            } else {
                // restartOrExit runs only on an update where the timer both increased and reached
                // its maximum.
                if (timer.increase(delta)) {
                    if (timer.atMax()) {
                        restartOrExit();
                    }
                }
            }
        }
    }

    public void advanceCredit() {
        creditIndex++;
        showCurrentCredit();
    }

    @Override
    public void setState(int state) {
        // Requests for state -2 are dropped, so this screen never enters that state.
        if (state == -2) {
            return;
        }
        super.setState(state);
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // After setting up, the credits view is re-added and the screen returns to its parent when done.
        addObject(creditsView);
        setNextScreen(getParent());
    }

    @Override
    public void start() {
        super.start();
        // The first credit is shown only after the superclass start has run.
        showCurrentCredit();
    }
}
