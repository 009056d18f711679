/*
 * Stores one patchwork state as data: its marker, type, follow-on state, alignment, scale, shadow
 * offset and image entries. The alignment and scale defaults match PatchworkState's.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.data;

import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@KeepClass
public class PatchworkStateData {
    public EmptyMarker state;
    public PatchworkStateType type = PatchworkStateType.DEFAULT;
    public EmptyMarker leadsInto;
    public int hAlign = -1;
    public int vAlign = -1;
    public float scaleX = 1;
    public float scaleY = 1;
    public float shadowOffsetX;
    public float shadowOffsetY;
    public List<PatchworkStateDrawableData> images = new ArrayList<>();
}
