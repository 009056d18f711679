/*
 * Groups, under one name, the colour substitutions to apply and the extra colours on offer, each
 * list starting empty rather than null.
 */
package com.drasavo.endcycle.features.custom;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@KeepClass
public class Customizable {
    public String name;
    public List<CustomizableColor> replace = new ArrayList<>();
    public List<ExtraColor> colors = new ArrayList<>();
}
