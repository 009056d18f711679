/*
 * Runs a random, non-vital, non-lootable battle behind the title as a backdrop, with a scrolling
 * prompt and an icon drawn over it. Any pressed input fades to black toward getNextScreen2. The
 * screen never disposes itself when switching away, and when it is disposed it swaps in a fresh
 * random battle before the base cleanup runs.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.battle.field.BattleFields;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public class TitleScreen extends BattleScreen {

    public final Drawable pressStartIcon;

    public TitleScreen() {
        setNextScreen(this);
        pressStartIcon = new Drawable(Colors.titleIcon);
    }

    @Override
    public void switchTo(BaseScreen screen, FadeType type, boolean dispose) {
        //Don't dispose!
        super.switchTo(screen, type, false);
    }

    @Override
    public void onDispose() {
        // The new battle data is set before the base disposal runs.
        setBattleData(createRandomBattle());
        super.onDispose();
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Only presses start the switch, and the event is always reported as unhandled.
        if (event.isPressed()) {
            switchTo(getNextScreen2(), FadeType.FADE_TO_BLACK);
        }
        return false;
    }

    public final BattleData createRandomBattle() {
        ID[] fields = {
                BattleFields.Classic.getId(),
                BattleFields.Legacy.getId(),
                BattleFields._4_High.getId()
        };
        ID[] ents = {
                BattleEntities.AV_atar.getId(),
                BattleEntities.Q_T_.getId(),
                BattleEntities.Sofa_Sogood.getId(),
                BattleEntities.Bombarbara.getId(),
                BattleEntities.Greed.getId()
        };
        ID[] songs = {
                Songs.Enemy_Engaged.getId(),
                Songs.VS_Noise.getId(),
                Songs.VS_Boss.getId()
        };
        BattleData data = new BattleData();
        data.setVital(false);
        data.setLootable(false);
        // MathUtils.random(int) is inclusive of its bound, so length - 1 keeps every index inside
        // its array.
        data.setMusic(songs[MathUtils.random(songs.length - 1)]);
        BattleFieldData field = BattleMapRepository.findMap(fields[MathUtils.random(fields.length - 1)]);
        data.setField(field.getId());
        // Indices 0 and 1 join the friendly side and 2 and 3 the enemy side; the same entity can
        // be drawn more than once.
        for (int n = 0; n < 4; n++) {
            Party party = n < 2 ? Party.FRIENDLY : Party.ENEMY;
            ID ent = ents[MathUtils.random(ents.length - 1)];
            BattleEntityShell shell = new BattleEntityShell(ent, false, party);
            data.getEntityShells().add(shell);
        }
        // Placement runs only after all four shells exist, so the placer sees the full list.
        BattleShellPlacer.place(field, data.getEntityShells());
        return data;
    }

    @Override
    public void render(DrawBatch batch) {
        super.render(batch);

        float speed = 0.2f;
        // x cycles from 0 to 2 every 10 time units, and 1.5 - x moves the prompt from 1.5 to -0.5
        // screen widths, so the text scrolls from right to left and then wraps.
        float x = (ScreenUtils.getTime() * speed) % 2;
        x = -(x - 1.5f);

        FontDraw.lookup(batch)
                .setPosition(ScreenUtils.getWidth() * x, ScreenUtils.getHeight() - 10)
                .setRange(0, 1)
                .setTint(ColorScheme.getHighlight())
                .setFont(Fonts.FONT_WHITED)
                .setScale(2)
                .draw("PRESS ANY BUTTON TO PLAY!");

        // The icon is rescaled every frame to a width of 120.
        pressStartIcon.setScaleFromWidth(120);
        FontDraw.lookup(batch)
                .setX(ScreenUtils.getWidth() * 0.5f)
                .setY(7)
                .setRange(0, -1)
                .draw(pressStartIcon);
    }
}
