/*
 * Stores one frame as a source rectangle in a texture file plus a drawing offset, with Lombok
 * generating both constructors, accessors, equals and hashCode.
 */
package com.drasavo.endcycle.engine.graphics.data;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@KeepClass
@NoArgsConstructor
@AllArgsConstructor
@Data
public class DrawableFrameData {

    public String texturePath;
    public int x;
    public int y;
    public int width;
    public int height;
    public float xOffset;
    public float yOffset;

    public boolean canEqual(Object o) {
        return o instanceof DrawableFrameData;
    }

    /**
     * Creates a copy of this DrawableFrameData.
     * @return A new instance with the same values.
     */
    public DrawableFrameData copy() {
        // The arguments follow the all-args constructor, whose parameter order Lombok takes from
        // field declaration order, so reordering the fields can silently swap x and y or width and
        // height here.
        return new DrawableFrameData(
                texturePath, x, y, width, height, xOffset, yOffset);
    }
}
