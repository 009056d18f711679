/*
 * A plain holder of a label and a list of strings, filled through a Builder.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.List;

public class Item {
    public String label;
    public List<String> items;

    public String getLabel() {
        return label;
    }

    public List<String> getItems() {
        return items;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public String label;
        public List<String> items;

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setItems(List<String> items) {
            // Copies the given list, so later changes by the caller don't reach the builder. A
            // null list throws NullPointerException.
            this.items = new ArrayList<>(items);
            return this;
        }

        public Item build() {
            Item item = new Item();
            item.label = label;
            // The built item gets the builder's own list, so items built from one builder share
            // it.
            item.items = items;
            return item;
        }
    }
}
