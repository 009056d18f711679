/*
 * Scripted tutorial battle. `start` blocks input, builds an `ActionContext` and queues every
 * lesson step before any of them runs, then returns to the parent screen when done. Each step
 * appends key whitelists, messages, focus rectangles, actions, pauses or awaited battle events to
 * the script. `setInputEnabled` installs or removes the tips handler as the active listener, which
 * is what holds back keys. The player's pack and customisation come from the inventory when its
 * entity is added.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.TutorialMessages;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.Battles;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

public class TutorialBattle
    extends BattleScreen
{
    /**
     * Keys let through at each step of the lesson, each step adding to what was learnt before;
     * every other button is swallowed.
     */
    public final KeyCode[] stepStart = {KeyCode.BATTLE_PAUSE};
    public final KeyCode[] stepMove = {KeyCode.BATTLE_PAUSE, KeyCode.BATTLE_MOVE_UP, KeyCode.BATTLE_MOVE_DOWN, KeyCode.BATTLE_MOVE_LEFT, KeyCode.BATTLE_MOVE_RIGHT};
    public final KeyCode[] stepAttack = {KeyCode.BATTLE_PAUSE, KeyCode.BATTLE_MOVE_UP, KeyCode.BATTLE_MOVE_DOWN, KeyCode.BATTLE_MOVE_LEFT, KeyCode.BATTLE_MOVE_RIGHT,
            KeyCode.BATTLE_ATTACK_1, KeyCode.BATTLE_ATTACK_2, KeyCode.BATTLE_ATTACK_3, KeyCode.BATTLE_ATTACK_4};
    public final KeyCode[] stepHighlight = {KeyCode.BATTLE_PAUSE, KeyCode.BATTLE_MOVE_UP, KeyCode.BATTLE_MOVE_DOWN, KeyCode.BATTLE_MOVE_LEFT, KeyCode.BATTLE_MOVE_RIGHT,
            KeyCode.BATTLE_ATTACK_1, KeyCode.BATTLE_ATTACK_2, KeyCode.BATTLE_ATTACK_3, KeyCode.BATTLE_ATTACK_4, KeyCode.BATTLE_ANALYZE};
    public final KeyCode[] stepSwitch = {KeyCode.BATTLE_PAUSE, KeyCode.BATTLE_MOVE_UP, KeyCode.BATTLE_MOVE_DOWN, KeyCode.BATTLE_MOVE_LEFT, KeyCode.BATTLE_MOVE_RIGHT,
            KeyCode.BATTLE_ATTACK_1, KeyCode.BATTLE_ATTACK_2, KeyCode.BATTLE_ATTACK_3, KeyCode.BATTLE_ATTACK_4, KeyCode.BATTLE_ROLE_LEFT, KeyCode.BATTLE_ROLE_RIGHT};
    /**
     * Built in `start`, so `playTutorial` and the focus helpers need `start` to have run first.
     */
    public ActionContext script;

    /**
     * The lesson is fought against Q.T.
     */
    public TutorialBattle()
    {
        addOverlay(Battles.VS_Q_T_.getId());
    }

    @Override
    public void start()
    {
        super.start();
        // Disabled here means the tips handler stays the active listener until `onShown` releases
        // it.
        setInputEnabled(false);
        // The lesson ends with the battle, back on the screen that opened it.
        setNextScreen(getParent());
        script = new ActionContext(this);
        // Reads entity 0 as the player and entity 1 as the enemy, so at least two entities must
        // exist after `super.start`.
        playTutorial();
    }

    /**
     * The player takes the lesson with the inventory's pack and look.
     */
    @Override
    public BattleEntity addEntityFromShell(BattleEntityShell shell)
    {
        if (shell.isPlayer()) {
            VocPack pack = Globals.getInventory().getPack();
            shell.setPack(pack);
            // The customisation is looked up by the pack's character, so the look matches the pack
            // just set.
            shell.setPlayerCustom(Globals.getCustomizations().get(pack.getCharacter()));
        }
        return super.addEntityFromShell(shell);
    }

    /**
     * Leaving the battle releases the input, whatever step the lesson was at.
     */
    @Override
    public void onShown()
    {
        setInputEnabled(true);
        super.onShown();
    }

    public void setInputEnabled(boolean enabled)
    {
        // The handler is reset to an empty key list before either branch; true removes it as a
        // listener and false installs it.
        KeyTriggerState.tipsHandler.configure(false, new KeyCode[0]);
        if (enabled) {
            InputManager.removeActiveListener(KeyTriggerState.tipsHandler);
        } else {
            InputManager.activateListener(KeyTriggerState.tipsHandler);
        }
    }

    /**
     * The panel the entity stands on, in field coordinates.
     */
    public Rectangle cellOf(BattleEntity entity)
    {
        BattlePanelGrid field = getField();
        return new Rectangle(field.toScreenX(entity.getGridX()), field.toScreenY(entity.getGridY()), field.getPanelWidth(), field.getPanelHeight());
    }

    public Rectangle currentCell()
    {
        // Index 0 is the player, as in `playTutorial`.
        return cellOf(getEntities().get(0));
    }

    public void focusCell(Rectangle cell)
    {
        // Always focuses in world space, whereas `focusEntity` lets the caller choose.
        script.focus(true, cell);
    }

    public void focusEntity(int index, boolean worldSpace)
    {
        script.focus(worldSpace, cellOf(getEntities().get(index)));
    }

    public void playTutorial()
    {
        BattleEntity you = getEntities().get(0);
        BattleEntity enemy = getEntities().get(1);
        enemy.setMaxHealth(250);

        script.add(stepStart);
        script.begin();

        script.add(stepMove);
        script.clearFocus();
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_01});
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_02});
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_03});
        script.unlockInput();

        script.add(new LocalizedMessage[]{TutorialMessages.Basics_04});
        // The pointer is a 10 by 10 box centred horizontally on the player and offset one body
        // height from its centre on y. For example, centre (50,30) and height 20 give (45,50).
        float offsetX = you.getCenterX() - 5F;
        float offsetY = you.getCenterY() + you.getHeight();
        float width = 10F;
        float height = 10F;
        script.pointAt(true, offsetX, offsetY, width, height);
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_05});
        // The player's cell and then the enemy's cell are focused back to back.
        script.focus(true, cellOf(you));
        script.focus(true, cellOf(enemy));

        script.clearFocus();
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_06});
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_07});

        script.add(new LocalizedMessage[]{TutorialMessages.Basics_08});
        script.unlockInput();
        script.add(stepHighlight);

        script.lockInput();
        script.add(stepAttack);
        // The script waits here on `BATTLE_MOVE` while only the attack whitelist applies.
        script.awaitEvent(EventType.BATTLE_MOVE, 6);
        script.begin();
        // Wrapped in a lambda so the one-tile move runs when the script reaches it, not while
        // steps are being queued.
        script.runAction(() -> you.startMove(MoveType.ANIMATED_TILE, 1, 1, 0F));
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_09});
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_10});
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_11});

        // Passes false, so the enemy's cell is focused outside world space, unlike the other focus
        // calls.
        focusEntity(1, false);
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_12});
        script.add(stepHighlight);

        script.pause(1F);

        script.add(stepStart);
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_13});
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_14});
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_15});

        // `currentCell` is evaluated when the action runs, so it focuses wherever the player
        // stands at that moment rather than at build time.
        script.runAction(() -> focusCell(currentCell()));
        script.add(stepHighlight);

        script.lockInput();
        script.add(stepSwitch);
        // The role-switch wait runs with the role keys now added to the whitelist.
        script.awaitEvent(EventType.BATTLE_ROLE_SWITCHED, 3);
        script.begin();
        script.pause(0.5F);
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_16});
        script.add(new LocalizedMessage[]{TutorialMessages.Basics_17});

        script.add(new LocalizedMessage[]{TutorialMessages.Basics_End});
        // Input is locked again before `finish`; `onShown` releases it when the parent screen
        // returns.
        script.lockInput();
        script.finish();
    }
}
