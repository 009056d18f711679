/*
 * Fans one hit out to several hit actions by calling each array entry's onHit in array order with
 * the same delayed hit.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.proguard.KeepClassMembers;
import com.drasavo.endcycle.screens.battle.hits.HitAction;

@KeepClassMembers
public class CompositeHitAction implements HitAction {

    public HitAction[] hitActions;

    /**
     * Leaves hitActions null, so it must be assigned before onHit runs.
     */
    public CompositeHitAction() {
    }

    @Override
    public void onHit(DelayedHit delayedHit) {
        for (HitAction hitAction : hitActions) {
            hitAction.onHit(delayedHit);
        }
    }

    public CompositeHitAction(HitAction[] hitActions) {
        this.hitActions = hitActions;
    }
}
