/*
 * Tracks hazards around one battle entity. Each Interactable object added to the screen inside an
 * ObjectWrapper2 becomes a Hazard. update advances live hazards with the shared random source and
 * intensity and drops expired ones. The threat checks ask the first three hazards whether a given
 * cell is threatened, and owners not of the fire element also count as in danger on a lava panel.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.field.PanelType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HazardTracker implements EventHandler {
    public final List<Hazard> hazards = new ArrayList<>();
    public final Random random;
    public final BattleEntity owner;
    public final int intensity;

    public HazardTracker(BattleEntity owner, Random random, int intensity) {
        this.owner = owner;
        this.random = random;
        this.intensity = intensity;
    }

    public void update(float delta) {
        // Walks backwards so that removing an expired hazard does not skip the next one.
        for (int i = hazards.size() - 1; i >= 0; i--) {
            Hazard hazard = hazards.get(i);

            if (!hazard.isExpired()) {
                hazard.update(random, intensity, delta);
            } else hazards.remove(i);
        }
    }

    public boolean isInDanger() {
        int gridX = owner.getGridX();
        int gridY = owner.getGridY();


        // Owners of the fire element ignore lava, so only hazards can put them in danger.
        if (owner.getElement() != VocElement.FIRE) {
            BattleFieldPanel panel = owner.getField().getPanel(gridX, gridY);


            if (panel != null && panel.getType() == PanelType.LAVA)
                return true;


        }

        return isThreatenedAt(gridX, gridY);
    }

    @Override
    public void handle(GameEvent event) {
        if (event.getType() == EventType.OBJECT_ADDED) {
            if (event.getTrigger() instanceof ObjectWrapper2) {
                ScreenElement object = ((ObjectWrapper2) event.getTrigger()).getWrapped();
                if (object instanceof Interactable)
                    addHazard(new Hazard(owner, (Interactable) object));
            }
        }

    }

    public boolean isOwnerThreatened() {
        return isThreatenedAt(owner.getGridX(), owner.getGridY());
    }

    public boolean isThreatenedAt(int gridX, int gridY) {
        // An owner that is action-locked is never reported as threatened by hazards, though lava
        // still counts in isInDanger.
        if (this.owner.isActionLocked())
            return false;

        // Only the first three hazards in insertion order are checked; later ones count only after
        // earlier ones expire and are removed.
        for (int i = 0; i < hazards.size() && i < 3; i++) {
            if (hazards.get(i).isThreatening(gridX, gridY))
                return true;
        }

        return false;
    }

    public void addHazard(Hazard hazard) {
        // Hazards that have already expired are never stored.
        if (!hazard.isExpired())
            hazards.add(hazard);
    }
}
