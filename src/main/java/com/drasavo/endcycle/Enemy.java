/*
 * A spawned battle entity with a name and a fixed level. It is built either with an element and
 * health equal to its level, or with a separate health and no element set. Each update runs the
 * base entity update and then advances appearTimer by the frame time.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * A named spawned entity that fights on a party's side, with the level of the attack that made
 * it.
 */
public class Enemy extends SpawnedEntity {
    /**
     * The level is kept apart from health, because the second constructor can give them different
     * values.
     */
    public final int level;
    /**
     * Fills from 0 to 1 once the enemy is on the field; it acts only once it is full.
     */
    public final BoundedFloat appearTimer = new BoundedFloat();

    /**
     * An enemy of the element whose health is its level.
     */
    public Enemy(String name, ID patchwork, int level, Party party, VocElement element, int x, int y) {
        super(patchwork, null, level, party, x, y);
        this.level = level;
        setName(name);
        setElement(element);
    }

    /**
     * No element is set here, so the entity keeps whatever element its base class gives it.
     */
    public Enemy(String name, ID patchwork, int level, Party party, int health, int x, int y) {
        super(patchwork, null, health, party, x, y);
        this.level = level;
        setName(name);
    }

    public int getLevel() {
        return level;
    }

    /**
     * The enemy was put on the field again (after being thrown): it shows its appearance anew.
     */
    public void onSpawn() {
        resetAppearance();
    }

    public BoundedFloat getAppearTimer() {
        return appearTimer;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The appear timer advances after the base update in every frame.
        appearTimer.increase(delta);
    }
}
