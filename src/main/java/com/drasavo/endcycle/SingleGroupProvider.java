package com.drasavo.endcycle;

import java.util.Collections;
import java.util.List;

/**
 * A {@link GamesApi.GroupProvider} that always returns a list holding only {@link GamesApi#DEFAULT_GROUP}.
 */
public final class SingleGroupProvider extends GamesApi.GroupProvider {
    public SingleGroupProvider() {
        // The parent is given null; the groups returned below do not depend on it.
        super( null );
    }

    @Override
    public final List getGroups( Object object ) {
        return Collections.singletonList(GamesApi.DEFAULT_GROUP);
    }
}
