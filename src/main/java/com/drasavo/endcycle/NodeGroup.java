package com.drasavo.endcycle;

import java.util.List;

/**
 * Tree node holding child groups, fragments and extra object registries; the lists are stored
 * as passed.
 */
public class NodeGroup {

    public final List<NodeGroup> children;
    public final List<Fragment> items;
    public final List<NamedObjectRegistry> extras;

    public NodeGroup(List<Fragment> items, List<NodeGroup> children, List<NamedObjectRegistry> extras) {
        this.items = items;
        this.children = children;
        this.extras = extras;
    }

    public List<NodeGroup> getChildren() {
        return children;
    }

    public List<Fragment> getItems() {
        return items;
    }

    public List<NamedObjectRegistry> getExtras() {
        return extras;
    }
}
