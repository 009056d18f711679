/*
 * Wraps an ID and forwards each call to PatchworkFactory, so get, copy and getData all resolve the
 * sprite or data for the current id.
 */
package com.drasavo.endcycle.engine.graphics.patchworks;

import com.drasavo.endcycle.PatchworkFactory;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@Data
@KeepClass
public class PatchworkId {

    /**
     * Null until set, and no method here checks it before passing it on.
     */
    public ID id;

    public PatchworkSprite get() {
        return PatchworkFactory.get(id);
    }

    public PatchworkSprite copy() {
        return PatchworkFactory.copy(id);
    }

    public PatchworkData getData() {
        return PatchworkFactory.getData(id);
    }

}
