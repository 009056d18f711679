/*
 * Lists the auto-recorded replays and puts a Save action beside the inherited Delete. Saving moves
 * a replay into the saved list that this screen shares with the saved tab.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.replays.ReplayData;
import com.drasavo.endcycle.features.replays.recorder.ReplayVault;

import java.util.List;

/**
 * The automatically recorded replays, with a Save button that keeps the selected one among the
 * saved replays, where the oldest auto replays can no longer remove it.
 */
public class AutoReplayScreen extends ReplayListScreen {

    /**
     * The saved list shown in the other tab; a saved replay moves there.
     */
    public final List<ReplayData> savedReplays;
    /**
     * Null until createDeleteButton builds the button row.
     */
    public Button saveButton;

    public AutoReplayScreen(List<ReplayData> replays, List<ReplayData> savedReplays) {
        super("Auto Replays", replays);
        this.savedReplays = savedReplays;
    }

    /**
     * Save is added before Delete so it comes first in the button row.
     */
    @Override
    public void createDeleteButton() {
        saveButton = new Button("Save");
        saveButton.setAction(this::saveReplay).setFocusable(true);
        addChild(saveButton);

        super.createDeleteButton();
    }

    /**
     * Moves the selected replay's file to the saved folder and its entry to the top of the saved
     * list, which shows the newest first.
     */
    public void saveReplay() {
        ReplayData replay = getSelectedReplay();
        // Nothing happens when no replay is selected or the selected one is corrupt.
        if (replay != null && !replay.isCorrupt()) {
            ReplayVault.autoReplayToSaved(replay);
            // The entry leaves this list only after its file has been moved, so both lists change
            // together.
            removeSelectedReplay();
            // The list is shared, so the saved tab sees the new entry without any copying.
            savedReplays.add(0, replay);
        }
    }
}
