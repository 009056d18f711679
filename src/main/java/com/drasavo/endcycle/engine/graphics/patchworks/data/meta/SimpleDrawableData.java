package com.drasavo.endcycle.engine.graphics.patchworks.data.meta;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

/**
 * One image of a battle state, positioned relative to the meta data's shared offsets.
 */
@Data
@KeepClass
public class SimpleDrawableData {
    public ID drawable;
    /** Offset added to the meta data's offsetX */
    public float xOffset;
    /** Offset added to the meta data's offsetY */
    public float yOffset;

    public boolean canEqual(Object o) {
        return o instanceof SimpleDrawableData;
    }
}
