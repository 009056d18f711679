/*
 * Holds one image placement for a patchwork state: the drawable's ID, its x and y position,
 * alignment values that default to -1, and x and y scales that default to 1.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.data;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@KeepClass
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class PatchworkStateDrawableData {
  public ID drawable;
  public float xPos;
  public float yPos;
  public int hAlign = -1;
  public int vAlign = -1;
  public float scaleX = 1;
  public float ScaleY = 1;
}
