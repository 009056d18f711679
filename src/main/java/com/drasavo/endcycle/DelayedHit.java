/*
 * Schedules a hit on one tile of the field. init takes the battle screen and may start a warning
 * flicker, and update adds up time. Once the delay has passed, update lands the hit a single time
 * and then tries to strike targets on every frame. remove reports the hit finished once delay plus
 * duration has elapsed. The hit draws nothing and reports itself hidden, since its whole effect is
 * on the field and its entities.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.hits.HitAction;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * A hit on one tile of the field: after delay seconds it lands (the panel effect and the hit action
 * run once), then for duration seconds every entity on the tile that is not of the hit's party is
 * struck once. A neutral hit strikes every party. Entities in hitEntities (shared between the hits
 * of a group) or passedEntities are skipped.
 */
@Getter
@Setter
public class DelayedHit implements ScreenElement {
    public Party party;
    public int xTile;
    public int yTile;
    public HitProperty property;
    public HitAction hitAction;
    public float delay;
    public float blink;
    public float duration;
    public boolean flicker;
    public EntityList passedEntities;
    public EntityList hitEntities;
    /**
     * Set in init; the field-related methods need it, so they only work after the hit has been
     * added to a screen.
     */
    public transient BattleScreen battle;
    /**
     * Seconds added up by update since the hit was added.
     */
    public transient float time;
    public transient boolean landed;

    /**
     * Lists left null start empty.
     */
    @Builder(toBuilder = true, builderMethodName = "newBuilder", setterPrefix = "set")
    public DelayedHit(Party party, int xTile, int yTile, HitProperty property, HitAction hitAction, float delay,
                      float blink, float duration, boolean flicker, EntityList passedEntities, EntityList hitEntities) {
        this.party = party;
        this.xTile = xTile;
        this.yTile = yTile;
        this.property = property;
        this.hitAction = hitAction;
        this.delay = delay;
        this.blink = blink;
        this.duration = duration;
        this.flicker = flicker;
        // Hits given the same list share it, so an entity struck by one of them is skipped by the
        // others.
        this.passedEntities = passedEntities != null ? passedEntities : new EntityList();
        this.hitEntities = hitEntities != null ? hitEntities : new EntityList();
    }

    public BattleScreen getBattleScreen() {
        return battle;
    }

    public void setTile(int xTile, int yTile) {
        this.xTile = xTile;
        this.yTile = yTile;
    }

    public boolean hasHitEntities() {
        return hitEntities.size > 0;
    }

    /**
     * The entities on the hit's tile that this hit may strike.
     */
    public EntityList findTargets() {
        EntityList targets = new EntityList();
        BattleFieldPanel panel = battle.getField().getPanel(xTile, yTile);
        // A tile with no panel gives no targets.
        if (panel != null) {
            for (BattleEntity entity : panel.getUnits()) {
                // A null or neutral party strikes everyone, and any other party strikes only the
                // other parties. The targets check keeps a unit that is listed twice on the panel
                // from being hit twice.
                if ((party == null || party == Party.NEUTRAL || entity.getParty() != party)
                        && !hitEntities.contains(entity, true) && !passedEntities.contains(entity, true)
                        && !targets.contains(entity, true)) {
                    targets.add(entity);
                }
            }
        }
        return targets;
    }

    /**
     * Changes the panel under the hit when the hit property carries a panel type.
     */
    public void applyPanelEffect() {
        if (property != null && property.getPanel() != null) {
            battle.getField().setPanelType(xTile, yTile, property.getPanel());
        }
    }

    /**
     * Each target first hears BATTLE_DELAYED_HIT (a listener may take the property away), then
     * takes the hit; those struck join hitEntities.
     */
    public void triggerHits(EntityList targets) {
        for (BattleEntity entity : targets) {
            // The event is posted for every target, even when the hit has no property.
            battle.post(EventType.BATTLE_DELAYED_HIT, this, entity);
            // Only entities whose takeHit returns true are recorded, so an entity that was not
            // struck is tried again on later frames while the hit lasts.
            if (property != null && entity.takeHit(property)) {
                hitEntities.add(entity);
            }
        }
    }

    public void runHitAction() {
        if (hitAction != null) {
            hitAction.onHit(this);
        }
    }

    @Override
    public void init(BaseScreen screen) {
        battle = (BattleScreen) screen;
        // The flicker is shown only when there is a delay to warn through.
        if (flicker && delay > 0) {
            battle.getField().addFieldFlicker(party, xTile, yTile, false, delay, blink);
        }
    }

    @Override
    public void update(float delta) {
        time += delta;
        if (time < delay) {
            return;
        }
        // landed makes the panel change and the hit action run only once, with the panel changed
        // before the action runs.
        if (!landed) {
            landed = true;
            applyPanelEffect();
            runHitAction();
        }
        // Targets are sought on every frame from the landing frame onward.
        triggerHits(findTargets());
    }

    @Override
    public boolean remove() {
        // With a delay of 0.5 and a duration of 0.2, the hit is removed once time reaches 0.7 s.
        return landed && time >= delay + duration;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void resize(Input.Orientation orientation, int w, int h) {
    }

    @Override
    public void show(BaseScreen screen) {
    }

    @Override
    public void hide(BaseScreen screen) {
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public byte getLayer() {
        return 0;
    }

    @Override
    public float getComparisonKey() {
        return 0;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
