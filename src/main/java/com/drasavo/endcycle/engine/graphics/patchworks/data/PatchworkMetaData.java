/*
 * Compact patchwork data that shares the patchwork ID space and can expand itself into a full
 * PatchworkData.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.data;

import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public interface PatchworkMetaData extends Identifiable2, EqualsPreparable {

    PatchworkData createPatchworkData();

}
