/*
 * Replay list screen that adds Rename and Edit Description buttons beside the inherited delete
 * button. Each button opens a TextInputDialog filled with the selected replay's current value and
 * capped at 64 or 128 characters. The dialog callback trims the text, rejects empty or overlong
 * input, writes the value to the selected replay and saves its metadata through ReplayVault.
 * Nothing happens when no replay is selected or the selected one is corrupt.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.replays.ReplayData;
import com.drasavo.endcycle.features.replays.recorder.ReplayVault;

import java.util.List;

public class SavedReplaysScreen extends ReplayListScreen {

    public Button renameButton;
    public Button editDescriptionButton;

    public SavedReplaysScreen(List<ReplayData> replays) {
        super("Saved Replays", replays);
    }
    
    /**
     * The two new buttons are added before super runs, so they come ahead of the delete button
     * among the children.
     */
    @Override
    public void createDeleteButton() {

        renameButton = new Button("Rename");
        renameButton.setAction(this::rename).setEnabled(true);
        addChild(renameButton);
        
        editDescriptionButton = new Button("Edit Description");
        editDescriptionButton.setAction(this::editDescription).setEnabled(true);
        addChild(editDescriptionButton);
        
        super.createDeleteButton();
    }

    public void editDescription() {
        ReplayData data = getSelectedReplay();
        if (data != null && !data.isCorrupt()) {
            getScreen().addObject(new TextInputDialog("Replay Description", data.getDescription(), 128, this::applyDescription));
        }
    }

    /**
     * Re-reads the selection when the dialog confirms, not when it opened. Input of "   " trims to
     * length 0 and returns false without saving.
     */
    public boolean applyDescription(String updatedDescription) {
        updatedDescription = updatedDescription.trim();
        if (updatedDescription.length() <= 0 || updatedDescription.length() > 128) {
            return false;
        }
        getSelectedReplay().setDescription(updatedDescription);
        ReplayVault.saveMetaData(getSelectedReplay());
        return true;
    }

    public void rename() {
        ReplayData data = getSelectedReplay();
        if (data != null && !data.isCorrupt()) {
            getScreen().addObject(new TextInputDialog("Replay Name", data.getName(), 64, this::applyName));
        }
    }

    /**
     * Same rules as applyDescription with a 64-character limit; for example, 70 characters after
     * trimming return false.
     */
    public boolean applyName(String updatedName) {
        updatedName = updatedName.trim();
        if (updatedName.length() <= 0 || updatedName.length() > 64) {
            return false;
        }
        getSelectedReplay().setName(updatedName);
        ReplayVault.saveMetaData(getSelectedReplay());
        return true;
    }
}
