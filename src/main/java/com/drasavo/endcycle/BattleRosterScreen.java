/*
 * Shows a showcase battle field whose entities are each given a randomly chosen unlocked character
 * when the view is shown, forwarding drawing, updates and resizing to that field.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.battle.field.BattleFields;

import java.util.List;

public class BattleRosterScreen implements BattleView {

    public BattleFieldsScreen battle = new BattleFieldsScreen(BattleFields.Legacy);

    {
        battle.onDispose();

    }

    @Override
    public void draw(DrawBatch batch, float x, float y, float width, float height) {
        battle.drawCentered(batch, x, y, width, height);
    }

    @Override
    public void show(BaseScreen transition) {

        List<BattleEntityData> entities = Globals.getProgress().getUnlockedCharacters();

        // each entity gets a different random unlocked character
        for (BattleEntity entity : battle.getEntities()) {

            entity.setTimer(Globals.getBattlePatchwork(entities.remove(MathUtils.random(0, entities.size() - 1)), true));
        }

    }

    @Override
    public void hide(BaseScreen transition) {

    }

    @Override
    public void update(float delta) {
        battle.update(delta);
    }

    @Override
    public void resize(float width, float height) {
        // Width and height are truncated to ints, and the field is always resized as landscape.
        battle.resize(Input.Orientation.Landscape, (int) width, (int) height);
    }
}
