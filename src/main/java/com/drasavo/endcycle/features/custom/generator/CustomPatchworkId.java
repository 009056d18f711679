/*
 * Immutable key pairing a patchwork ID with a single int summarising its customisation list.
 */
package com.drasavo.endcycle.features.custom.generator;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
@KeepClass
public class CustomPatchworkId {
    ID patchwork;
    int customizations;

    public CustomPatchworkId(ID patchwork, List<Integer> customizations) {
        this.patchwork = patchwork;
        // Null and empty lists both become 0, although an empty list's own hashCode is 1;
        // otherwise List.hashCode applies, so [3] gives 31*1+3 = 34.
        this.customizations = customizations == null || customizations.isEmpty() ? 0 : customizations.hashCode();
    }
}
