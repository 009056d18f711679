/*
 * Contract for snapshotting, comparing and restoring the extra state of one panel effect type.
 */
package com.drasavo.endcycle.features.online.model.battle.field;

import com.drasavo.endcycle.BattlePanel;

public interface FieldTypeInfo<T extends BattlePanel> {
    void apply(T type);

    boolean isDifferent(T type);

    void update(T entity);
}
