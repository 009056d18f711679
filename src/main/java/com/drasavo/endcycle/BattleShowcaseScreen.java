/*
 * Shows a decorative battle: a classic battle field whose entities get random character sprites
 * and names, plus ping bars in the corner. The constructor builds the field, adds an overlay for
 * each entity and puts the system user name into the shared name pool. show() then gives each
 * entity a distinct unlocked character and a distinct name. update() advances both the field and
 * the indicator, and draw() centres the field before drawing the bars over it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.battle.field.BattleFields;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Renders a demo battle with randomly named fighters.
 */
public class BattleShowcaseScreen implements BattleView {

    /**
     * Static and shared, so a user name added by any instance stays in the pool for all later
     * ones.
     */
    public static final List<String> knownNames = new ArrayList<String>(Arrays.asList("Pixelor", "Brambl", "Nightfern", "Copperleaf", "Vantrel", "Quillon", "Tavi", "Morrow", "Ostrid",
            "Pelmet", "Wrenna", "Pebble", "Thistle", "Harrow", "Sallow", "Tendril", "Maple", "Quorin", "Nightfern", "Juniper", "Fennick", "Osk", "Delphi", "Umbrel", "Glimmer", "KTower", "CaptainDrizzle", "Yarrowin", "Dorian", "Cobble", "LadyFig", "Greenhorn", "Tressa", "Moravo", "Halcyon", "WarmSpark", "Cipher", "Brevin", "SlyBen", "Ormond", "HeyMax"));
    public PingIndicator backdrop;

    public BattleFieldsScreen battleField;

    public BattleShowcaseScreen() {
        String userName = System.getProperty("user.name");
        if(userName != null && userName.length() > 0 && !knownNames.contains(userName)) knownNames.add(userName);
        backdrop = new PingIndicator(null);
        backdrop.setPingInterval(1.0f);
        backdrop.update(1.0f);

        battleField = new BattleFieldsScreen(BattleFields.Classic);
        battleField.onDispose();
        for (BattleEntity entity : battleField.getEntities()) {
            ActorOverlay overlay = new ActorOverlay(entity);
            battleField.addObject(overlay);
        }
    }

    @Override
    public void draw(DrawBatch batch, float x, float y, float width, float height) {
        battleField.drawCentered(batch, x, y, width, height);
        backdrop.drawBars(batch, x + width - 30, y + 5, true, backdrop.getPing());
    }

    @Override
    public void show(BaseScreen transition) {
        // A fresh copy is made on each show, so picked names are removed here without shrinking
        // the shared pool, and no two entities get the same entry.
        List<String> names = new ArrayList<String>(knownNames);

        List<BattleEntityData> characters = Globals.getProgress().getUnlockedCharacters();
        for (BattleEntity entity : battleField.getEntities()) {
            // MathUtils.random(0, n - 1) is inclusive at both ends, so any remaining character can
            // be chosen, and removing it keeps characters distinct across entities.
            PatchworkSprite patchwork = Globals.getBattlePatchwork(characters.remove(MathUtils.random(0, characters.size() - 1)), true);
            entity.setTimer(patchwork);
            entity.setName(names.remove(MathUtils.random(names.size() - 1)));
        }
    }

    @Override
    public void update(float delta) {
        battleField.update(delta);
        backdrop.update(delta);
    }

    @Override
    public void hide(BaseScreen screen) {
    }

    @Override
    public void resize(float width, float height) {
        battleField.resize(Input.Orientation.Landscape, (int) width, (int) height);
    }
}
