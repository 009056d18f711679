/*
 * Tracks a portal's active flag and tint. update copies both from the live portal, and apply sets
 * them back on a portal during playback.
 */
package com.drasavo.endcycle.features.replays.actions.data.portal.info;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.portal.AttackPortalInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class AttackPortalActiveRA extends AttackPortalInfoRA {

    public AttackPortalActiveRA() { }
    public AttackPortalActiveRA(long id, BattlePortal object) { super(id, object); }

    @Override
    public void update(ReplayRecorder recorder) {
        mask = object.isActive();
        // The tint goes through the inherited get helper, which also receives the current field
        // value, instead of storing the portal's Color reference directly.
        tint = get(tint, object.getTint());
    }

    @Override
    public void apply(ReplayPlayer p, BattlePortal object) {
        object.setActive(mask);
        object.setTint(tint);
    }

    @Override
    public AttackPortalActiveRA createNext() {
        return new AttackPortalActiveRA(id, object);
    }

    /**
     * mask holds the portal's active flag, not a mask.
     */
    public boolean mask;
    public Color tint;
}
