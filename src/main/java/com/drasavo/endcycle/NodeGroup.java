package com.drasavo.endcycle;

import java.util.List;

/**
 * Tree node holding child groups, screen factories and extra item prototypes; the lists are stored
 * as passed.
 */
public class NodeGroup {

    public final List<NodeGroup> children;
    public final List<ScreenFactory> items;
    public final List<ItemPrototype> extras;

    public NodeGroup(List<ScreenFactory> items, List<NodeGroup> children, List<ItemPrototype> extras) {
        this.items = items;
        this.children = children;
        this.extras = extras;
    }

    public List<NodeGroup> getChildren() {
        return children;
    }

    public List<ScreenFactory> getItems() {
        return items;
    }

    public List<ItemPrototype> getExtras() {
        return extras;
    }
}
