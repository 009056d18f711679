/*
 * Immutable value key made of an image string and an int; @Data supplies a constructor for both
 * final fields plus value-based equals and hashCode.
 */
package com.drasavo.endcycle.features.custom.generator;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
@KeepClass
public class CustomImageId {
    String image;
    int replaced;
}
