/*
 * Adapts battle entity action data to ID values for ValueLookup: the candidate list comes from
 * ActionLookup.getAll(), and each entry maps to its own ID.
 */
package com.drasavo.endcycle.features.battle.ai;

import com.drasavo.endcycle.ActionLookup;
import com.drasavo.endcycle.ValueLookup;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

@KeepClass
public class BattleEntityActionConnector extends ValueLookup<BattleEntityActionData, ID> {

    @Override
    public List<BattleEntityActionData> getValues() {
        return ActionLookup.getAll();
    }

    @Override
    public ID getValue(BattleEntityActionData voc) {
        // A null entry yields a null ID instead of throwing.
        if (voc == null) {
            return null;
        } else {
            return voc.getId();
        }
    }

}
