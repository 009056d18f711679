/*
 * Base for info actions that track a BattlePortal. Subclasses must return their own info type from
 * createNext, and remove is passed on to the portal's own remove.
 */
package com.drasavo.endcycle.features.replays.actions.data.portal;

import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

public abstract class AttackPortalInfoRA extends InfoRA<BattlePortal> {
    public AttackPortalInfoRA() { }
    public AttackPortalInfoRA(long id, BattlePortal object) { super(id, object); }

    @Override public abstract AttackPortalInfoRA createNext();
    @Override public boolean remove() { return object.remove(); }
}
