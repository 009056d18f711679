/*
 * Keeps the help store and the root list as shared static state. reload must run before
 * getRootData, or the tree is empty or stale.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.help.HelpData;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

/**
 * The help entries of data/help.json as a tree: entries without a (known) parent are the roots,
 * the children of each entry are rebuilt from the parent IDs on every reload.
 */
public class HelpDataRegistry {

    public static final String PATH = "data/help.json";
    public static final DataStore<HelpData> helpData = new DataStore<>(PATH, HelpData.class);
    public static final List<HelpData> rootData = new ArrayList<>();

    /**
     * Children are cleared on every entry before any is attached, so repeated reloads never attach
     * a child twice. A missing or unknown parent makes the entry a root.
     */
    public static void reload() {
        helpData.reload();
        rootData.clear();
        for (HelpData data : helpData.getAll()) {
            data.clearChildren();
        }
        for (HelpData data : helpData.getAll()) {
            // A phone leaves out the topics that are not for mobile.
            if (data.isNotMobile() && ScreenMetrics.isMobile()) {
                continue;
            }
            // The lookup searches every entry, including those skipped on mobile, so a child of a
            // skipped entry is still attached to it rather than becoming a root.
            HelpData parent = data.getParent() == null ? null : findHelpData(data.getParent());
            if (parent == null) {
                rootData.add(data);
            } else {
                parent.addChild(data);
            }
        }
    }

    public static List<HelpData> getRootData() {
        return rootData;
    }

    public static HelpData findHelpData(ID id) {
        return ID.findObject(helpData.getAll(), id);
    }
}
