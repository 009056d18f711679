/*
 * Holds entity predicates and reports whether any of them accepts an entity, removing transient
 * conditions that fail. Both add overloads reject null, so the list holds no nulls added through
 * them.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.List;

public class ConditionList {

    public List<EntityPredicate> conditions;

    public ConditionList() {
        conditions = new ArrayList<>(3);
    }

    public ConditionList(EntityPredicate option) {
        this();
        add(option);
    }

    public void clear() {
        conditions.clear();
    }

    public boolean has(EntityPredicate option) {
        return conditions.contains(option);
    }

    public boolean remove(EntityPredicate option) {
        return conditions.remove(option);
    }

    public boolean add(EntityPredicate option) {
        if (option == null) {
            return false;
        }
        return conditions.add(option);
    }

    /**
     * Transient conditions go into the same list; testAny recognises them by type when deciding
     * whether to drop them.
     */
    public boolean add(TransientCondition option) {
        if (option == null) {
            return false;
        }
        return conditions.add(option);
    }

    public boolean testAny(BattleEntity f) {
        boolean b = false;
        // Walks backward so that removing index i does not shift entries not yet visited. Every
        // entry is tested with no early exit, so a failing transient condition is removed even
        // after another one has matched.
        for (int i = conditions.size() - 1; i >= 0; i--) {
            EntityPredicate p = conditions.get(i);
            boolean result = p.test(f);
            if (!result && p instanceof TransientCondition) {
                conditions.remove(i);
            }
            b |= result;
        }
        // An empty list gives false.
        return b;
    }

    /**
     * A condition that is dropped from the list once its test fails
     */
    public interface TransientCondition extends EntityPredicate {
    }
}
