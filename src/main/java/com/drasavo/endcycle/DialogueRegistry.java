/*
 * Loads dialogues from a JSON data store and keeps a map from each dialogue's ID to the dialogue
 * for quick lookup.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.dialogues.Dialogue;
import com.drasavo.endcycle.utils.ID;

import java.util.HashMap;
import java.util.Map;

public class DialogueRegistry {

    public static final String PATH = "data/dialogues.json";
    public static DataStore<Dialogue> dialogues = new DataStore<>(PATH, Dialogue.class);

    /**
     * Empty until buildIndex runs, so getDialogue returns null before indexing and for unknown
     * IDs.
     */
    public static Map<ID, Dialogue> dialoguesById = new HashMap<>();

    public static void buildIndex() {
        dialoguesById.clear();
        for (Dialogue d : dialogues.getAll()) {
            // With duplicate IDs the dialogue that comes later replaces the earlier one.
            dialoguesById.put(d.getId(), d);
        }
    }

    public static void reload() {
        // The index is rebuilt after reloading so that it drops entries the data no longer has.
        dialogues.reload();
        DialogueRegistry.buildIndex();
    }

    public static Dialogue getDialogue(ID id) {
        return dialoguesById.get(id);
    }
}
