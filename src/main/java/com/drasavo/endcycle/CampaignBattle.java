/*
 * Runs a campaign node's battle with dialogue around it, using four flags as a small state
 * machine. startTurnCycle either starts at once or waits for the opening dialogue, whose
 * DIALOGUE_FINISH event in handle then calls onCampaignStart. A player win may show the closing
 * dialogue and hold the winner while closing is set. That dialogue's finish event then calls
 * onCampaignEnd, which replays endWithVictory with closed set, so the dialogue is not shown twice.
 * skip hands the waiting phases to a BattleSimulator.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.features.campaign.CampaignDataNode;
import com.drasavo.endcycle.features.dialogues.Dialogue;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.progress.MissionScore;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * The battle of one campaign node. It loads the node's battle, runs the node's load scripts, plays
 * the node's dialogue before the start and its closing dialogue after a win, shows the objectives
 * with the star-time limits, and reports the result as a {@link MissionScore}.
 */
public class CampaignBattle extends BattleScreen implements EventHandler {
    public final CampaignData campaign;
    public final CampaignDataNode node;
    /**
     * Whether this fight repeats a lost one; a retry caps the stars at 4.5.
     */
    public final boolean retry;
    public ObjectiveTracker objectives;
    public BattleSimulator simulator;
    /**
     * Winner held back while the closing dialogue plays.
     */
    public Party winner;
    /**
     * Set only through endWithVictory and cleared by onDefeat, so it reflects the last outcome.
     */
    public boolean won;
    /**
     * Set once the battle's turn cycle has started; it keeps the battle from starting twice.
     */
    public boolean started;
    /**
     * True while a victory waits on the closing dialogue; endWithVictory ignores further calls
     * meanwhile.
     */
    public boolean closing;
    /**
     * Set once the victory has been passed on, so neither the closing dialogue nor the end runs
     * again.
     */
    public boolean closed;

    public CampaignBattle(CampaignData campaign, CampaignDataNode node, boolean retry) {
        this.campaign = campaign;
        this.node = node;
        this.retry = retry;
        // The battle data is looked up from the node's battle id, and the screen listens to its
        // own events to catch dialogue finishes.
        setBattleData(BattleRepository.getBattle(node.getBattle()));
        addListener(this);
    }

    public CampaignDataNode getNode() {
        return node;
    }

    public boolean hasWon() {
        return won;
    }

    /**
     * Score of the last fight: hits taken and casts as counted by the objective tracker, and the
     * battle time of its timer.
     */
    public MissionScore getScore() {
        // Reads the objective tracker, so objectives must already be set.
        return new MissionScore(won, objectives.getHitCount(), objectives.getElapsed(), objectives.getCastCount(), retry);
    }

    @Override
    public void onDispose() {
        won = false;
        started = false;
        closing = false;
        closed = false;
        winner = null;
        simulator = null;
        super.onDispose();
        node.getOnLoad().add(this);
        addObject(objectives = new ObjectiveTracker(this));
        addObject(new SkipButton(this));
    }

    /**
     * The node's dialogue follows the intro after its delay; with startAfterDialogue the start
     * message waits until it has finished.
     */
    @Override
    public void startTurnCycle() {
        if (!started && node.getDialogue() != null) {
            // The dialogue is scheduled on the effects timer, so it appears after the node's delay
            // rather than at once.
            getEffects().scheduleAfter(() -> showDialogue(node.getDialogue()), node.getDialogueDelay());
            if (node.isStartAfterDialogue()) {
                return;
            }
        }
        // Reached when there is no dialogue, when the dialogue does not gate the start, or on a
        // later call once the battle has started.
        onCampaignStart();
    }

    /**
     * The player's shell (one without a character of its own) fights with the inventory's pack as
     * the campaign's character, as the node widget shows it. The shell belongs to the stored
     * battle, so it is given the character only while the entity is made.
     */
    @Override
    public BattleEntity addEntityFromShell(BattleEntityShell shell) {
        if (!shell.isPlayer() || shell.getId() != null) {
            return super.addEntityFromShell(shell);
        }
        VocPack pack = Globals.getInventory().getPack();
        // The campaign's own character takes precedence; the pack's character is used only when
        // the campaign names none.
        ID character = campaign.getCharacter() == null ? pack.getCharacter() : campaign.getCharacter();
        shell.setPack(pack);
        shell.setPlayerCustom(Globals.getCustomizations().get(character));
        shell.setId(character);
        BattleEntity entity = super.addEntityFromShell(shell);
        // Only the id is restored; the pack and customization set above stay on the shell.
        shell.setId(null);
        return entity;
    }

    /**
     * Shows the start message, which starts the battle; later calls do nothing.
     */
    public void onCampaignStart() {
        if (!started) {
            started = true;
            super.startTurnCycle();
        }
    }

    /**
     * Ends the battle with the held-back winner, or with the player's party when a script ends it.
     */
    public void onCampaignEnd() {
        if (!closed) {
            closing = false;
            closed = true;
            // closing is cleared first, otherwise endWithVictory would return at once. Because
            // closed is already set, it skips the dialogue and passes the win on.
            endWithVictory(winner != null ? winner : getPlayerParty());
        }
    }

    /**
     * A win of the player's party first plays the closing dialogue; with endAfterDialogue the
     * victory waits until that dialogue has finished.
     */
    @Override
    public void endWithVictory(Party party) {
        if (closing) {
            return;
        }
        // Only the player's party gets the closing dialogue; a win by another party goes straight
        // to the end. Without endAfterDialogue, the dialogue is shown and the victory goes on at
        // the same time.
        if (!closed && node.getDialogueAfter() != null && party == getPlayerParty()) {
            showDialogue(node.getDialogueAfter());
            if (node.isEndAfterDialogue()) {
                closing = true;
                winner = party;
                return;
            }
        }
        closed = true;
        won = party == getPlayerParty();
        super.endWithVictory(party);
    }

    @Override
    public void onDefeat() {
        won = false;
        super.onDefeat();
    }

    @Override
    public void handle(GameEvent event) {
        if (event.getType() == EventType.DIALOGUE_FINISH) {
            ID id = ((Dialogue) event.getTrigger()).getId();
            // Dialogue finishes are matched by id: the closing one ends a held victory and the
            // opening one starts a gated battle. Other dialogues are ignored.
            if (closing && ID.equals(id, node.getDialogueAfter())) {
                onCampaignEnd();
            } else if (!started && ID.equals(id, node.getDialogue()) && node.isStartAfterDialogue()) {
                onCampaignStart();
            }
        }
    }

    public DialogueHandler showDialogue(ID id) {
        // One DialogueHandler is shared by the screen and is made on first use.
        DialogueHandler handler = findObject(DialogueHandler.class);
        if (handler == null) {
            handler = addObject(new DialogueHandler());
        }
        return handler.showDialogue(id);
    }

    /**
     * The intro and the dialogues around the fight can be skipped, once.
     */
    public boolean canSkip() {
        // A non-null simulator marks that a skip has already run. Skipping is allowed before the
        // start and while a victory waits on the closing dialogue, never during the fight itself.
        return simulator == null && (!started || closing);
    }

    public void skip() {
        if (canSkip()) {
            simulator = new BattleSimulator();
            simulator.start(this);
        }
    }

    /**
     * The pause key skips while skipping is possible, as the skip button's key hint shows.
     */
    @Override
    public boolean triggerButton(InputEvent event) {
        // Returning true keeps the pause key from also reaching the base screen.
        if (event.isPressed() && event.matchesKey(KeyCode.BATTLE_PAUSE) && canSkip()) {
            skip();
            return true;
        }
        return super.triggerButton(event);
    }
}
