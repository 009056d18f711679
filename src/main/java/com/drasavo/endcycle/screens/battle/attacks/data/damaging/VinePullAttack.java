/*
 * Sends a VinePusher out from the user's tile behind a portal, and each entity it reaches takes
 * this attack's hit. start() places both objects, update() holds the attack's timing until the
 * pusher is ready to push, and finish() stops the portal and removes a pusher that never got
 * ready.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattlePanelGrid;
import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.VinePusher;

public class VinePullAttack extends BattleAttack {

    public int reach = 3;
    public transient VinePusher entity;
    public transient BattlePortal portal;

    public VinePullAttack() {
        super(0.05f);
    }

    @Override
    public void finish() {
        // The portal is stopped on every finish; the pusher is removed only if it never became
        // ready.
        portal.stop();
        if (!entity.isReadyToPush()) {
            getBattle().removeObject(entity);
        }
        super.finish();
    }

    @Override
    public void start() {
        super.start();
        castAnimation();
        setAnimationDuration(0.3f);
        BattleScreen battle = getBattle();

        int xTile = getXTile();
        int yTile = getYTile();
        BattlePanelGrid field = battle.getField();
        // With getTurn() of 1 the pusher starts one full panel width past toScreenX; with -1 it
        // starts exactly at toScreenX.
        float x = field.toScreenX(xTile) + field.getPanelHalfWidth() + field.getPanelHalfWidth() * getTurn();
        float panelY = field.toScreenY(yTile);
        // Raised 20 units above the panel's label height.
        float y = field.getPanelLabelY() + panelY + 20f;

        boolean flipped = getUser().isFlipped();

        // Each entity the pusher reaches takes this attack's hit property through the callback.
        entity = new VinePusher(getUser(), xTile, yTile, x, y, reach, 10, flipped, e -> e.takeHit(getHitProperty()));
        battle.addObject(entity, true);
        // The portal shares the pusher's layer and is tinted with the element's portal colour.
        portal = new BattlePortal(null, entity.getLayer(), panelY, x, y, flipped, 0f);
        portal.setTint(getHitProperty().getElement().getPortalColor());
        battle.addObject(portal, true);
    }

    @Override
    public void update(float tick) {
        // The attack's timing stays frozen until the pusher is ready.
        if (entity.isReadyToPush()) {
            super.update(tick);
        }
    }
}
