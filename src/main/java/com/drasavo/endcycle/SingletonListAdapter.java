/*
 * Resolver built with a null argument. For any input it returns a one-element immutable list
 * holding Registry.DEFAULT.
 */
package com.drasavo.endcycle;

import java.util.Collections;
import java.util.List;

public final class SingletonListAdapter extends Registry.Resolver {
    public SingletonListAdapter() {
        super(null);
    }

    @Override
    public final List resolve(Object obj) {
        return Collections.singletonList(Registry.DEFAULT);
    }
}
