/*
 * Window that lets one player pick a reward: either up to three random skills, or four voc entries
 * from a pool, stacked in one column under a title. Choosing an option that has no click action of
 * its own closes the window through the base back handling. Disposing the window reports
 * playerIndex and the claimed flag to OnslaughtScreen2. The layout follows the battle's controller
 * every frame, and the window hides while a controller is being chosen.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.battle.entities.BattleEntitySkills;

import java.util.Random;

public class RewardScreen extends BaseWindow {
    public final BattleEntity battle;
    public final int playerIndex;

    /**
     * Reset to false in init, and passed to onRoundEnded on dispose.
     */
    public boolean claimed;

    public RewardScreen(final BattleEntity battle, final SkillManager skillManager,
            final VocPool pool, final Random random, final int playerIndex,
            final boolean skillBased) {
        this.battle = battle;
        this.playerIndex = playerIndex;

        final LayoutContainer root = new LayoutContainer();
        root.setBackgroundColor(Colors.backdrop);

        // Only battles with several slots name the player; playerIndex 0 shows "Player 1 - ".
        final String prefix = battle.getBattle().hasMultipleSlots() ? "Player " + (playerIndex + 1)
                + " - " : "";
        final Spacer intro = new Spacer(prefix + "Pick a reward:");
        intro.setBackground((AnimatedDrawable) null).setFont(Fonts.PICORY_WHITED)
                .setHorizontalAlign(0);
        addItem(root, null, intro);

        if (skillBased) {
            final MenuElement last0 = addSkillOption(skillManager, random, root, intro);
            root.setPinned(last0);

            final MenuElement last1 = addSkillOption(skillManager, random, root, last0);
            addSkillOption(skillManager, random, root, last1);
        } else {
            final MenuElement last0 = addRandomOption(battle, pool, random, root, intro, 0);
            root.setPinned(last0);

            final MenuElement last1 = addRandomOption(battle, pool, random, root, last0, 1);
            final MenuElement last2 = addRandomOption(battle, pool, random, root, last1, 2);
            addRandomOption(battle, pool, random, root, last2, 3);
        }

        root.onReset();

        setLayout(root);
    }

    public final MenuElement addSkillOption(final SkillManager skillManager, final Random random,
            final LayoutContainer root, final MenuElement intro) {
        final BattleEntitySkills skill = skillManager.pickRandom(random);
        // When no skill is available, no row is added and null is returned, so the next option is
        // added without being attached below anything.
        if (skill == null) {
            return null;
        }
        final SkillInfoRow row = new SkillInfoRow(skillManager, skill);
        return addOption(root, intro, row);
    }

    @Override
    public void dispose() {
        super.dispose();
        // After the base disposal, tells the OnslaughtScreen2 which player finished and whether a
        // reward was claimed.
        getScreenAs(OnslaughtScreen2.class).onRoundEnded(playerIndex, claimed);
    }

    @Override
    public void draw(final DrawBatch batch, final float x, final float y) {
        // The given position is ignored: the root is drawn at 0, 0, and resize handles the
        // placement instead.
        super.draw(batch, 0, 0);
    }

    @Override
    public void init(final BaseScreen screen) {
        super.init(screen);
        claimed = false;
    }

    @Override
    public boolean isHidden() {
        // Hidden when player is selecting controller
        return getScreen().findObject(ControllerSelectScreen.class) != null;
    }

    @Override
    public void resize(final Input.Orientation o, final int w, final int h) {
        // The root is placed before the base resize runs. Compact screens reset it and set y to
        // 35; other screens center it with the grid slot width plus 40.
        if (ScreenUtils.isCompact()) {
            final ActorBuilder builder = ActorBuilder.wrap(getRootElement());
            builder.resetAll().setY(35f);
        } else {
            final ActorBuilder builder = ActorBuilder.wrap(getRootElement());
            builder.align(Alignment.C, GridPattern.getSlotWidth() + 40f);
        }
        super.resize(o, w, h);
    }

    @Override
    public void update(final float delta) {
        super.update(delta);
        // Set on every frame, so the menu follows whatever controller the battle currently has.
        getLayout().setController(battle.getController());
    }

    /**
     * index runs from 0 to 3 across the four calls and goes to the pool together with the random
     * source; each call adds one VocEntryButton.
     */
    public final MenuElement addRandomOption(final BattleEntity battle, final VocPool pool,
            final Random random, final LayoutContainer root, final MenuElement prev, final int index) {
        // Find next option
        final Button option = new VocEntryButton(battle, pool.takeEntry(index, random));
        // Add to layout
        return addOption(root, prev, option);
    }

    public final MenuElement addOption(final LayoutContainer root, final MenuElement prev,
            final Button option) {
        // Attach action
        if (option.getOnClick() == null) {
            // Options that already have a click action keep it. Others call the base onBack,
            // because this class's own onBack does nothing.
            option.setOnClick(() -> RewardScreen.super.onBack());
        }
        return addItem(root, prev, option);
    }

    public final MenuElement addItem(final LayoutContainer root, final MenuElement prev,
            final MenuElement option) {
        // Position and size
        final ActorBuilder builder = ActorBuilder.wrap(option).setWidth(180).setHeight(25);
        if (prev != null) {
            builder.attachBelow(prev, 0);
        }
        // Add to layout
        root.addChild(option);
        return option;
    }

    @Override
    public float getComparisonKey() {
        return 1;
    }

    @Override
    public byte getLayer() {
        return 13;
    }

    @Override
    public void onBack() {
        // Back is ignored on this screen
    }
}
