package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

/**
 * An {@link Array} of {@link BattleEntity} with some extra functions for filtering.
 */
public class EntityList extends Array<BattleEntity> {
    /**
     * Creates a new list of BattleEntities.
     */
    public EntityList() {
        super(4);
    }

    /**
     * Retrieves a party that still has active players.
     *
     * @return a last remaining existing {@link Party}, or null if no match can be found.
     */
    public Party getSurvivingParty() {
        // When neither party has active members FRIENDLY is returned, since the enemy check comes
        // first.
        if (!containsActive(Party.ENEMY))
            return Party.FRIENDLY;
        if (!containsActive(Party.FRIENDLY))
            return Party.ENEMY;

        return null;
    }

    /**
     * Checks whether the specified party has members that are alive, and ready.
     *
     * @param party the party to find
     * @return true if the party was found, and false if the party had no active members.
     */
    public boolean containsActive(Party party) {
        for (BattleEntity e : this) {
            if (e.isReady() && e.getParty() == party && e.isAlive())
                return true;
        }

        return false;
    }

    /**
     * Creates a new list of BattleEntities
     *
     * @param capacity how much of an initial storage to use.
     */
    public EntityList(int capacity) {
        super(capacity);
    }

    /**
     * Creates a new list of BattleEntities filled with the given entities.
     *
     * @param entities the entities to add to this list.
     */
    public EntityList(BattleEntity... entities) {
        addAll(entities);
    }

    /**
     * Keeps only the entities whose grid area spans the column (gridX to gridX + gridWidth); the
     * others are removed.
     */
    public EntityList excludeColumn(int column, EntityList out) {
        return filterInto(out, e -> e.getGridX() > column || column > e.getGridX() + e.getGridWidth());
    }

    public EntityList(Array<BattleEntity> collection) {
        addAll(collection);
    }

    /**
     * Keeps only the entities whose grid area covers the given cell; out follows the same rules as
     * filterInto.
     */
    public EntityList excludeCell(int column, int row, EntityList out) {
        return filterInto(out, e -> !e.isInGridArea(column, row));
    }

    /**
     * Filters in place. After a removal the index steps back so the element shifted into slot i is
     * tested too.
     */
    public void removeMatching(Predicate<? super BattleEntity> predicate) {
        for (int i = 0; i < size; i++) {
            BattleEntity b = get(i);
            if (predicate.evaluate(b)) {
                removeIndex(i);
                i--;
            }
        }
    }

    /**
     * Keeps only the entities whose grid area (rows gridY - gridHeight to gridY) covers the row.
     */
    public EntityList excludeRow(int row, EntityList out) {
        return filterInto(out, e -> e.getGridY() < row || row < e.getGridY() - e.getGridHeight());
    }

    public EntityList excludeParty(Party party) {
        return excludeParty(party, false);
    }

    public EntityList excludeParty(Party party, EntityList out) {
        return excludeParty(party, false, out);
    }

    public EntityList excludeParty(Party party, boolean excludeNeutral) {
        return excludeParty(party, excludeNeutral, null);
    }

    /**
     * Copies the entities into out, keeping only those of the given party.
     *
     * @param party          the party to keep. If null, no entity is removed.
     * @param excludeNeutral whether {@link Party#NEUTRAL} entities are kept as well.
     * @param out            the list to fill, or null to create a new one.
     * @return the filtered list.
     */
    public EntityList excludeParty(Party party, boolean excludeNeutral, EntityList out) {
        // With a null party the filter never fires and the copy keeps every entity.
        return filterInto(out, e -> {
            if (party == null)
                return false;
            else return (!excludeNeutral || e.getParty() != Party.NEUTRAL) && e.getParty() != party;
        });

    }

    /**
     * Removes entities whose animation is still running, keeping those with isAnimationDone true.
     */
    public EntityList excludeDisabled(EntityList out) {
        return filterInto(out, e -> !e.isAnimationDone());
    }


    /**
     * Copies this list into out and removes every entity the filter returns true for. A null out
     * creates a new list; passing this filters in place without copying.
     */
    public EntityList filterInto(EntityList out, EntityFilter filter) {
        if (out == null)
            out = new EntityList();

        if (out != this)
            out.addAll(this);

        // Walks backwards so removeIndex does not shift entries that are yet to be tested.
        for (int i = out.size - 1; i >= 0; i--) {
            if (filter.test(out.get(i)))
                out.removeIndex(i);
        }

        return out;
    }

    public boolean anyMatch(Predicate<? super BattleEntity> predicate) {
        for (int i = 0; i < size; i++) {
            BattleEntity b = get(i);
            if (predicate.evaluate(b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds to out every entity whose grid area covers the cell.
     */
    public EntityList collectEntitiesAt(int column, int row, EntityList out) {
        for (int i = 0; i < size; i++) {
            if (get(i).isInGridArea(column, row)) {
                out.add(get(i));
            }
        }
        return out;
    }

    public boolean allMatch(Predicate<? super BattleEntity> predicate) {
        for (int i = 0; i < size; i++) {
            if (!predicate.evaluate(get(i))) {
                return false;
            }
        }
        return true;
    }
}
